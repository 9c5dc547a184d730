/*
 * Built from a url, ApiClient, logger and context; MessageHandler takes one.
 */
package remote

import app.core.ContextProvider
import prefs.Logger

class EventTracker(url: String, api: ApiClient, logger: Logger, contextProvider: ContextProvider)
