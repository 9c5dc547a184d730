/*
 * Constructed from a logger and the SDK's coroutine ScopeProvider.
 */
package prefs

import concurrency.ScopeProvider

class UsageTracker(logger: Logger, scopes: ScopeProvider)
