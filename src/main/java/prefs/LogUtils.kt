/*
 * Shortcut that writes at DEBUG priority; Logger drops it below its level.
 */
package prefs

import android.util.Log

object LogUtils {

    @JvmStatic
    fun debug(logger: Logger, message: String) = logger.log(Log.DEBUG, message)
}
