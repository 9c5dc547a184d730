/*
 * Immutable SDK settings made through Builder. The defaults are INFO logging, single-notification
 * mode off and startup subscription off.
 */
package com.velrenor.android.sdk

import android.util.Log

class PushOptions private constructor(
    val logLevel: Int,
    val singleNotificationMode: Boolean,
    val subscribeOnStartup: Boolean,
) {

    // The Firebase app to use; null is the default one.
    val fbInstanceName: String? = null

    /**
     * Each setter returns the builder for chaining. build copies the values held at that moment.
     */
    class Builder {
        private var logLevel = Log.INFO
        private var singleNotificationMode = false
        private var subscribeOnStartup = false

        fun setLogLevel(level: Int) = apply { logLevel = level }

        fun setSingleNotificationMode(single: Boolean) = apply { singleNotificationMode = single }

        fun setSubscribeOnStartup(subscribe: Boolean) = apply { subscribeOnStartup = subscribe }

        fun build() = PushOptions(logLevel, singleNotificationMode, subscribeOnStartup)
    }
}
