package app.permission

import core.PushSdk

/**
 * Requests the notification permission and hands the result to callback, when there is one.
 */
class StartupSubscribeTask(
    initializer: PushInitializer,
    private val callback: ((Boolean) -> Unit)?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val granted = PushSdk.instance.permissionManager.runLocked()
        callback?.invoke(granted)
    }
}
