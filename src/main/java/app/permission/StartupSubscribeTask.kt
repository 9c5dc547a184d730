package app.permission

import core.PushSdk
import kotlin.coroutines.Continuation

/**
 * Requests the notification permission and hands the result to callback, when there is one.
 */
class StartupSubscribeTask(
    initializer: PushInitializer,
    private val callback: ((Boolean) -> Unit)?,
    completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val granted = PushSdk.instance.sessionManager.runLocked()
        callback?.invoke(granted)
    }
}
