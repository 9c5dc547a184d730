package prefs

import android.util.Log
import remote.LogSink

/**
 * Writes lines at or above level to logcat and hands them to the sink.
 */
class Logger(private val level: Int, private val sink: LogSink) {

    fun log(priority: Int, message: String) {
        if (priority < level) return
        Log.println(priority, "PushSdk", message)
        sink.send(priority, message)
    }
}
