/*
 * Starts FirestoreListenerService, using startForegroundService from API 26, after which the
 * service must call startForeground, as its onCreate does. A failure to start is logged instead of
 * thrown.
 */
package com.garrino.maruyatvph.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

fun startFirestoreListenerService(context: Context) {
    try {
        val intent = Intent(context, FirestoreListenerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        Log.i("ServiceUtils", "FirestoreListenerService started")
    } catch (e: Exception) {
        Log.e("ServiceUtils", "Failed to start FirestoreListenerService", e)
    }
}
