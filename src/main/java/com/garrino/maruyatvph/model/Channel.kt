package com.garrino.maruyatvph.model

/**
 * One stream from an M3U playlist; the license fields are null when the entry has none.
 */
data class Channel(
    val name: String,
    val logo: String,
    val category: String,
    val url: String,
    val licenseType: String?,
    val licenseKey: String?
)
