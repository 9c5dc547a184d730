/*
 * Holds one channel's name, url, license type, key and logo as strings.
 */
package com.garrino.maruyatvph

data class ChannelData(
    val name: String,
    val url: String,
    val licenseType: String,
    val key: String,
    val logo: String
)
