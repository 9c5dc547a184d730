package com.garrino.maruyatvph.utils

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.installations.FirebaseInstallations

object DeviceRegistrar {
    /**
     * Writes registrations/{installation id} = {username, deviceId}. The merge keeps fields set by
     * an admin (such as "approved") across launches. Failures are only logged.
     */
    fun registerDevice(context: Context, username: String) {
        val deviceId = DeviceUtils.getDeviceId(context)
        FirebaseInstallations.getInstance().id
            .addOnSuccessListener { installationId ->
                FirebaseFirestore.getInstance()
                    .collection("registrations")
                    .document(installationId)
                    .set(mapOf("username" to username, "deviceId" to deviceId), SetOptions.merge())
                    .addOnFailureListener { Log.e(TAG, "Registration write failed", it) }
            }
            .addOnFailureListener { Log.e(TAG, "Failed to get Firebase Installation ID", it) }
    }

    private const val TAG = "DeviceRegistrar"
}
