/*
 * Built from scopes, a logger and an id; NotificationScheduler takes one.
 */
package prefs

import concurrency.ScopeProvider

class Session(scopes: ScopeProvider, logger: Logger, id: String)
