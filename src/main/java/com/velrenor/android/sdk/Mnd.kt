/*
 * Mnd.push returns the PushSdk companion, read when Mnd is first used.
 */
package com.velrenor.android.sdk

import core.Companion
import core.PushSdk

object Mnd {
    val push: Companion = PushSdk.companion
}
