package app.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import core.PushSdk
import kotlinx.coroutines.delay

/**
 * Runs beside the request screen. When the screen finishes without a result, reports the
 * current permission state so the waiting request ends. A screen destroyed without finishing is
 * being rebuilt, and the new one receives the result. Cancelled once a real result arrives.
 */
internal class PermissionWatcher(private val activity: Activity) : suspend () -> Unit {

    override suspend fun invoke() {
        while (!activity.isFinishing && !activity.isDestroyed) delay(100)
        if (!activity.isFinishing) return
        val granted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        PushSdk.instance.eventReceiver.onPermissionResult(granted)
    }
}
