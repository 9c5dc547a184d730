package remote

import android.util.Log
import concurrency.ScopeProvider
import kotlinx.coroutines.delay
import java.net.HttpURLConnection
import java.net.URL

class ApiClient(private val scopes: ScopeProvider, private val backoff: Backoff, id: String) {

    /**
     * Posts body as JSON in the background. A failure waits the next backoff delay and tries
     * again; once the delays are used up the post is dropped. Failures go to logcat directly,
     * not to the SDK logger, whose remote sink posts through here.
     */
    fun post(url: String, body: String) = scopes.launch {
        while (true) {
            val ok = try {
                send(url, body)
            } catch (e: Exception) {
                false
            }
            if (ok) {
                backoff.reset()
                return@launch
            }
            val wait = backoff.next()
            if (wait == null) {
                Log.w("PushSdk", "Post to $url failed, giving up")
                return@launch
            }
            delay(wait)
        }
    }

    private fun send(url: String, body: String): Boolean {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            return connection.responseCode in 200..299
        } finally {
            connection.disconnect()
        }
    }
}
