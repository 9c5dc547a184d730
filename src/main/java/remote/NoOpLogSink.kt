/*
 * LogSink that discards every line, so logging stays in logcat.
 */
package remote

class NoOpLogSink : LogSink {
    override fun send(level: Int, message: String) {}
}
