/*
 * Requests the notification runtime permission by starting RequestPermissionActivity from the
 * first activity that activityFlow provides, then suspending on a CompletableDeferred until the
 * activity reports the choice through onPermissionResult. Calls made through runLocked are
 * serialized by a mutex, so two requests never replace each other's pending deferred. Where the
 * runtime flow is not required, it launches a one-time setup instead and returns the current grant
 * state.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.velrenor.android.sdk.components.RequestPermissionActivity
import concurrency.ScopeProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.core.ContextProvider
import app.prefs.PermissionStateHolder
import app.prefs.PrefsStore
import remote.EventTracker
import util.SdkGuard

internal class NotificationPermissionManager(

    private val permissionState: PermissionStateHolder,

    private val scopes: ScopeProvider,

    private val eventTracker: EventTracker,

    val preferences: PrefsStore,

    private val contextProvider: ContextProvider,

    ) : PermissionResultSetter {

    /**
     * Volatile because the field is written by the requesting coroutine and read by
     * onPermissionResult, which may run on another thread.
     */
    @Volatile
    private var permissionResult: CompletableDeferred<Boolean>? = null

    /**
     * Passed to SdkGuard.retry by PermissionSetupLambda.
     */
    val retryLimit: Int = 10

    private val lock = Mutex()

    suspend fun runLocked(): Boolean = lock.withLock {
        requestPermission()
    }

    fun hasNotificationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            contextProvider.contextHolder.get(),
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    }

    suspend fun requestPermission(): Boolean {

        // Without the runtime permission flow, only schedule the one-time setup and report the current state
        if (!SdkGuard.requiresRuntimePermission()) {
            // The "r" flag is written as "true" by PermissionSetupLambda when its setup has run.
            val asked = preferences.getString("r")
            // Any value other than "true" (ignoring case), including a missing one, starts the
            // setup.
            if (!asked.toBoolean()) {
                scopes.launch {
                    PermissionSetupLambda(this@NotificationPermissionManager).invoke()
                }
            }

            // Returns at once without waiting for the launched setup.
            return hasNotificationPermission()
        }
        if (hasNotificationPermission()) return true

        // The deferred is stored before the activity starts, so a result that arrives quickly
        // still finds it.
        val deferred = CompletableDeferred<Boolean>()
        permissionResult = deferred

        // Suspends until activityFlow emits an Activity.
        val activity = permissionState.activityFlow.filterIsInstance<Activity>().first()
        activity.startActivity(
            Intent(activity, RequestPermissionActivity::class.java)
        )

        return permissionResult!!.await()
    }


    override fun onPermissionResult(
        granted: Boolean,
    ) {
        // Does nothing if no request is pending, and a second call after completion has no effect.
        permissionResult?.complete(granted)
    }

    /**
     * Runs the setup again whatever the "r" flag holds.
     */
    override fun requestCheck() {
        scopes.launch {
            PermissionSetupLambda(this@NotificationPermissionManager).invoke()
        }
    }
}
