/*
 * Tests the playlist parser, the generated view bindings and the username preference. The parser
 * test runs on the plain JVM. The other class runs under Robolectric, so inflation, binding and
 * shared preferences use a real application context that is created fresh for each test.
 */
package com.garrino.maruyatvph

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garrino.maruyatvph.databinding.*
import com.garrino.maruyatvph.model.Channel
import com.garrino.maruyatvph.utils.M3UParser
import com.garrino.maruyatvph.utils.UserPreferences
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

class M3UParserTest {
    /**
     * The prefix is put in front of each license-key line in the playlist below, so the parser
     * sees the exact property name it strips.
     */
    private val key = "#KODIPROP:inputstream.adaptive.license_key="

    @Test
    fun parsesChannelsDroppingRepeatedUrl() {
        // The second key is split across two lines, and the parser must join them without the
        // indentation. The third entry's URL equals the first one's except for letter case, so it
        // is dropped rather than kept as a third channel.
        val m3u = """
            #EXTM3U
            #EXTINF:-1 tvg-logo="https://img/1.png" group-title="News",One
            #KODIPROP:inputstream.adaptive.license_type=clearkey
            $key{"keys":[{"k":"K1","kid":"I1"}]}
            https://cdn/One.mpd
            #EXTINF:-1 tvg-logo="https://img/2.png" group-title="Sports",Two
            #KODIPROP:inputstream.adaptive.license_type=clearkey
            $key{"keys":[{"k":"K2",
              "kid":"I2"}]}
            https://cdn/two.mpd
            #EXTINF:-1 group-title="News",One again
            https://cdn/one.MPD
        """.trimIndent()
        // The Channel fields are, in order, name, logo, group, stream URL, license type and key
        // JSON. The logo comes from tvg-logo, the group from group-title and the name from the
        // text after the last comma.
        assertEquals(listOf(
            Channel("One", "https://img/1.png", "News", "https://cdn/One.mpd", "clearkey", """{"keys":[{"k":"K1","kid":"I1"}]}"""),
            Channel("Two", "https://img/2.png", "Sports", "https://cdn/two.mpd", "clearkey", """{"keys":[{"k":"K2","kid":"I2"}]}"""),
        ), M3UParser.parse(m3u))
    }
}

@RunWith(RobolectricTestRunner::class)
class BindingsAndPreferencesTest {
    @Test
    fun bindingsInflateAndNameAMissingView() {
        val inflater = LayoutInflater.from(app)
        // Each layout is checked by taking one required child and asserting that the root is its
        // direct parent.
        ItemCgchannelBinding.inflate(inflater).let { assertSame(it.root, it.channelName.parent) }
        ItemChannelBinding.inflate(inflater).let { assertSame(it.root, it.channelLogo.parent) }
        // In this layout the root view is the header title itself, not a container holding it.
        ItemChannelHeaderBinding.inflate(inflater).let { assertSame(it.root, it.headerTitle) }
        NavFooterBinding.inflate(inflater).let { assertSame(it.root, it.appVersionText.parent) }
        NavHeaderMainBinding.inflate(inflater).let { assertSame(it.root, it.headerVersion.parent) }

        // Binding fails on the first required ID it cannot find. The message uses the layout's
        // resource entry name, such as header_image, not the binding property name.
        val empty = listOf<Pair<(View) -> Any, String>>(
            { v: View -> ItemCgchannelBinding.bind(v) } to "channelLogo",
            { v: View -> ItemChannelBinding.bind(v) } to "channelLogo",
            { v: View -> NavFooterBinding.bind(v) } to "appVersionText",
            { v: View -> NavHeaderMainBinding.bind(v) } to "header_image",
        )
        for ((bind, id) in empty) {
            // A new LinearLayout has no children, so every required lookup misses.
            val e = assertThrows(NullPointerException::class.java) { bind(LinearLayout(app)) }
            assertEquals("Missing required view with ID: com.garrino.maruyatvph:id/$id", e.message)
        }
    }

    @Test
    fun savesUsername() {
        // Robolectric starts each test with empty preferences, so no username is saved yet.
        assertNull(UserPreferences.getUsername(app))
        UserPreferences.saveUsername(app, "ana")
        assertEquals("ana", UserPreferences.getUsername(app))
    }
}
