/*
 * Routes an incoming FCM message by handing only its data map to NotificationFilter. The filter
 * decides whether anything is shown.
 */
package permission

import app.core.ContextProvider
import com.google.firebase.messaging.RemoteMessage
import concurrency.ScopeProvider
import prefs.Logger

class MessageRouter(
    logger: Logger,
    handler: MessageHandler,
    private val filter: NotificationFilter,
    scopes: ScopeProvider,
    contextProvider: ContextProvider,
) {

    fun route(message: RemoteMessage) = filter.handle(message.data)
}
