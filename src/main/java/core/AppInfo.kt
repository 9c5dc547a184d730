/*
 * Reads the package name and the installed version name, or empty when there is none.
 */
package core

import android.content.Context

object AppInfo {

    @JvmStatic
    fun getPrimaryId(app: Context): String = app.packageName

    @JvmStatic
    fun getSecondaryId(app: Context): String =
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
}
