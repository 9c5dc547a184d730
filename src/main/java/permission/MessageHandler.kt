/*
 * Takes the scopes, the three handler collaborators, event tracker, preferences, logger and
 * context provider. MessageRouter receives an instance as its handler.
 */
package permission

import app.core.ContextProvider
import app.prefs.PrefsStore
import concurrency.ScopeProvider
import core.SdkHandlerCallback
import core.SdkHandlerDelegate
import core.SdkHandlerListener
import prefs.Logger
import remote.EventTracker

class MessageHandler(
    scopes: ScopeProvider,
    delegate: SdkHandlerDelegate,
    listener: SdkHandlerListener,
    callback: SdkHandlerCallback,
    eventTracker: EventTracker,
    prefs: PrefsStore,
    logger: Logger,
    contextProvider: ContextProvider,
)
