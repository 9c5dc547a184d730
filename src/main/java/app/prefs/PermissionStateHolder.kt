/*
 * Tracks the foreground activity. Construction registers lifecycle callbacks on the application
 * and publishes the resumed activity through a StateFlow. The context from ContextProvider must be
 * the Application itself, or the cast in init throws.
 */
package app.prefs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core.ContextProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the resumed activity of the application; null while none is resumed.
 */
class PermissionStateHolder(contextProvider: ContextProvider) {

    private val resumed = MutableStateFlow<Activity?>(null)

    /**
     * Read-only view of the flow; only the callbacks below change its value.
     */
    val activityFlow: StateFlow<Activity?> = resumed

    init {
        (contextProvider.getContext() as Application).registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    resumed.value = activity
                }

                override fun onActivityPaused(activity: Activity) {
                    // Clears only if the pausing activity is still the current one. If B resumed
                    // before A paused, the value is B and stays B.
                    resumed.compareAndSet(activity, null)
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            }
        )
    }
}
