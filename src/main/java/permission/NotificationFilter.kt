/*
 * Last check before display. Reads title and body from a push data map and forwards them to
 * NotificationScheduler.
 */
package permission

import app.prefs.PrefsStore
import concurrency.ScopeProvider
import prefs.Logger
import remote.RealtimeService

class NotificationFilter(
    sender: PushSender,
    private val scheduler: NotificationScheduler,
    realtime: RealtimeService,
    prefs: PrefsStore,
    logger: Logger,
    scopes: ScopeProvider,
    packageName: String,
) {

    /**
     * Shows the data's "title" and "body"; a message with neither shows nothing.
     */
    fun handle(data: Map<String, String>) {
        // A missing key becomes empty text, so a message may carry only one of the two and still
        // be shown.
        val title = data["title"].orEmpty()
        val body = data["body"].orEmpty()
        if (title.isBlank() && body.isBlank()) return
        scheduler.show(title, body)
    }
}
