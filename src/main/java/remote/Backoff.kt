package remote

/**
 * Retry state shared by the posts of one client: the delays of config in turn, then null once.
 * Giving up or succeeding starts the list again.
 */
class Backoff(kind: BackoffKind, private val config: List<Long>) {

    private var attempt = 0

    @Synchronized
    fun next(): Long? {
        val delay = config.getOrNull(attempt++)
        if (delay == null) attempt = 0
        return delay
    }

    @Synchronized
    fun reset() {
        attempt = 0
    }
}
