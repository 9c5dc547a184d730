package app.core

import android.content.Context
import android.content.pm.PackageManager
import core.PushSdk
import java.util.TimeZone

class ContextProvider(sdk: PushSdk) {

    @JvmField
    val contextHolder = AppContextHolder

    fun getContext(): Context = contextHolder.get()

    /**
     * Reads key from the application's manifest meta-data. Android parses numbers there, so the
     * value is turned back into text.
     */
    @Suppress("DEPRECATION")
    fun getConfigValue(key: String, default: String): String {
        val context = getContext()
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return metaData?.get(key)?.toString() ?: default
    }

    // Retry delays in milliseconds.
    fun getBackoffConfig(): List<Long> = listOf(200L, 400L, 800L)

    fun getZoneId(): String = TimeZone.getDefault().id
}
