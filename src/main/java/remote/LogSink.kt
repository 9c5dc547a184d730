/*
 * Destination for log lines that pass Logger's level check.
 */
package remote

interface LogSink {
    fun send(level: Int, message: String)
}
