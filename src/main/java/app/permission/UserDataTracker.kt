package app.permission

import app.core.ContextProvider
import app.prefs.PrefsStore

/**
 * Records the install: its id (and first date), the time zone and the time of this start.
 */
class UserDataTracker(private val prefs: PrefsStore, private val contextProvider: ContextProvider) {

    fun collect() {
        prefs.getOrCreateUuid()
        prefs.setStoredZone(contextProvider.getZoneId())
        prefs.setTimestamp(System.currentTimeMillis())
    }
}
