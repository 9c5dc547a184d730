/*
 * Takes the sender delegate and listener, a Backoff, scopes and logger. NotificationFilter
 * receives it as its sender.
 */
package permission

import concurrency.ScopeProvider
import core.SdkSenderDelegate
import core.SdkSenderListener
import prefs.Logger
import remote.Backoff

class PushSender(
    delegate: SdkSenderDelegate,
    backoff: Backoff,
    listener: SdkSenderListener,
    scopes: ScopeProvider,
    logger: Logger,
)
