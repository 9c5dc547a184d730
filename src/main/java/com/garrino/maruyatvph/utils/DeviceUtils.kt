package com.garrino.maruyatvph.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /**
     * The device's ANDROID_ID; an empty string when the system has none.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
