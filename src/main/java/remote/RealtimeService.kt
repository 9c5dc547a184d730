/*
 * Constructed from an ApiClient and context provider; NotificationFilter receives one.
 */
package remote

import app.core.ContextProvider

class RealtimeService(api: ApiClient, contextProvider: ContextProvider)
