/*
 * Turns each log line into a JSON body and hands it to ApiClient. ApiClient posts it in the
 * background and retries it there.
 */
package remote

import app.core.ContextProvider
import app.prefs.PrefsStore
import concurrency.ScopeProvider
import org.json.JSONObject

/**
 * Posts each log line, with the install id, to <url>/logs.
 */
class RemoteLogSink(
    private val api: ApiClient,
    private val url: String,
    private val prefs: PrefsStore,
    contextProvider: ContextProvider,
    scopes: ScopeProvider,
) : LogSink {

    override fun send(level: Int, message: String) {
        // The install id is read, or created, through prefs on every line.
        val body = JSONObject()
            .put("id", prefs.getOrCreateUuid())
            .put("level", level)
            .put("message", message)
        api.post("$url/logs", body.toString())
    }
}
