package util

import android.os.Build
import kotlinx.coroutines.delay

object SdkGuard {

    @JvmStatic
    fun requiresRuntimePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun supportsAppNotificationSettings(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Runs block up to limit times, 100 ms apart, and stops at the first true.
     */
    suspend fun retry(limit: Int, block: () -> Boolean) {
        for (attempt in 1..limit) {
            if (block()) return
            if (attempt < limit) delay(100)
        }
    }
}
