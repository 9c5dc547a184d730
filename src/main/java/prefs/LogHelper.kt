/*
 * Shortcut that writes message at INFO priority through the given Logger.
 */
package prefs

import android.util.Log

object LogHelper {

    @JvmStatic
    fun log(logger: Logger, message: String) = logger.log(Log.INFO, message)
}
