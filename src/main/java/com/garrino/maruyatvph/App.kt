/*
 * Initializes the Mnd push SDK when the application starts, with info-level logging,
 * single-notification mode off and no subscription at startup.
 */
package com.garrino.maruyatvph

import android.app.Application
import android.util.Log
import com.velrenor.android.sdk.Mnd
import com.velrenor.android.sdk.PushOptions

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        val options = PushOptions.Builder().apply {
            setLogLevel(Log.INFO)
            setSingleNotificationMode(false)
            setSubscribeOnStartup(false)
        }.build()
        Mnd.push.init(
            this,
            "YOUR_MND_APP_ID",
            options
        )
    }
}
