package app.core

import android.content.Context

/**
 * Holds the application context set by SdkSettings.initialize.
 */
object AppContextHolder {

    @Volatile
    internal lateinit var appContext: Context

    @JvmStatic
    fun getContext(): Context = appContext

    fun get(): Context = appContext
}
