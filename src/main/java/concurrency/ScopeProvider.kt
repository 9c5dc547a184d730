package concurrency

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import prefs.Logger

/**
 * Runs the SDK's background work. The logger is read only when a task fails, never at
 * construction, because it is assigned after this provider is built.
 */
class ScopeProvider(private val logger: Lazy<Logger>) {

    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e ->
            logger.value.log(Log.ERROR, "Task failed: $e")
        }
    )

    fun launch(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    fun launchJob(block: suspend () -> Unit): Job = scope.launch { block() }
}
