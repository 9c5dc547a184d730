/*
 * Turns M3U playlist text into a list of Channel entries, one for each line that starts with
 * "http". Directive lines seen before a URL set running variables, and the next URL line copies
 * them into its Channel. #EXTINF gives the name, logo and group; #KODIPROP gives the license type
 * and key. A license key may be a JSON object spread over several lines, gathered in keyBuilder
 * while collectingKey is set. At the end, channels whose URLs match ignoring case are dropped.
 */
package com.garrino.maruyatvph.utils

import com.garrino.maruyatvph.model.Channel

object M3UParser {

    fun parse(content: String): List<Channel> {
        val lines = content.lines()
        val channels = mutableListOf<Channel>()

        var name = ""
        var logoUrl = ""
        var category = ""
        var licenseType: String? = null
        var licenseKey: String? = null
        val keyBuilder = StringBuilder()
        var collectingKey = false

        for (line in lines) {
            val trimmed = line.trim()

            when {
                // ---- STREAM METADATA ----
                trimmed.startsWith("#EXTINF") -> {
                    // With no comma, substringAfter returns the whole line, so the name becomes
                    // the full directive text.
                    name = trimmed.substringAfter(",").trim()
                    logoUrl = Regex("tvg-logo=\"(.*?)\"").find(trimmed)?.groupValues?.get(1) ?: ""
                    category = Regex("group-title=\"(.*?)\"").find(trimmed)?.groupValues?.get(1) ?: ""
                }

                // ---- LICENSE TYPE ----
                trimmed.startsWith("#KODIPROP:inputstream.adaptive.license_type=") -> {
                    licenseType = trimmed.substringAfter("=")
                }

                // ---- LICENSE KEY (multi-line support) ----
                trimmed.startsWith("#KODIPROP:inputstream.adaptive.license_key=") -> {
                    var firstPart = trimmed.substringAfter("=")
                    licenseKey = firstPart
                    // Start of JSON
                    if (firstPart.startsWith("{")) {
                        keyBuilder.clear()
                        keyBuilder.append(firstPart)
                        // Example: a value of {"k":"v"} ends with "}" and is complete, while {"k":
                        // keeps collecting until a later line ends with "}".
                        collectingKey = !firstPart.endsWith("}") // not complete on same line
                        licenseKey = keyBuilder.toString()
                    }
                }

                // This branch is checked after the directive branches and before the URL branch.
                // During collection an #EXTINF or #KODIPROP line is still handled as a directive,
                // but an http line is appended to the key instead of becoming a channel.
                collectingKey -> {
                    // Accumulate JSON multi-line
                    keyBuilder.append(trimmed)
                    if (trimmed.endsWith("}")) {
                        collectingKey = false
                        licenseKey = keyBuilder.toString()
                    }
                }

                // ---- STREAM URL ----
                trimmed.startsWith("http") -> {
                    val channel = Channel(
                        name = name,
                        logo = logoUrl,
                        category = category,
                        url = trimmed,
                        licenseKey = licenseKey,
                        licenseType = licenseType
                    )
                    channels.add(channel)

                    // Reset license data for next channel
                    licenseType = null
                    licenseKey = null
                }
            }
        }
        val uniqueChannels = channels
            .distinctBy { it.url.lowercase() } // ✅ unique by stream URL only

        return uniqueChannels
    }
}
