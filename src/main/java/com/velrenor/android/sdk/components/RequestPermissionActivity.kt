/*
 * Shows the system prompt for the notification permission, forwards the user's choice to the
 * result setter from the PushSdk locator, then finishes. While the prompt is open, a
 * PermissionWatcher job runs in the SDK's scopes, and that job is cancelled once the matching
 * result arrives.
 */
package com.velrenor.android.sdk.components

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.permission.PermissionWatcher
import app.permission.PermissionResultSetter
import concurrency.ScopeProvider
import core.PushSdk
import util.SdkGuard
import kotlinx.coroutines.Job

internal class RequestPermissionActivity : Activity() {
    private var permissionJob: Job? = null
    private lateinit var notificationPermissionResultSetter: PermissionResultSetter

    private lateinit var coroutineScopes: ScopeProvider


    override fun onCreate(savedInstanceState: Bundle?) {
        // Fails before super.onCreate if the SDK is not initialized.
        val locator = PushSdk.instance
            ?: throw IllegalStateException("PushServiceLocator is not initialized")
        // The lateinit fields are set only on this branch, so the launchJob call below depends on
        // the activity being started only when the runtime flow is required, as
        // NotificationPermissionManager does.
        if (SdkGuard.requiresRuntimePermission()) {
            notificationPermissionResultSetter = locator.eventReceiver
            coroutineScopes = locator.scopes
        }
        super.onCreate(savedInstanceState)
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            6031769
        )
        permissionJob = coroutineScopes.launchJob(
            PermissionWatcher(this)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored.
        if (requestCode != 6031769) {
            return
        } else {
            // Pairs each permission with its grant result. If Android returns empty arrays because
            // the request was interrupted, nothing is reported and the activity stays open.
            permissions
                .zip(grantResults.toList())
                .firstOrNull { pair ->
                    pair.first == Manifest.permission.POST_NOTIFICATIONS
                }?.let { pair ->
                    val granted = pair.second == PackageManager.PERMISSION_GRANTED
                    notificationPermissionResultSetter.onPermissionResult(granted)
                    // Stops the watcher before the activity closes.
                    permissionJob?.cancel()
                    finish()
                }
        }
    }
}
