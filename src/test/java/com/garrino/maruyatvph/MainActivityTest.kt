/*
 * Robolectric tests of MainActivity, plus shared helpers. poll drives the main looper until a
 * condition holds, registrationDoc starts Firebase and returns this install's registration
 * document, and startedActivities drains recorded activity starts. The tests cover the toolbar,
 * drawer menu and ad, the Firestore registration write, drawer navigation, the instructions dialog
 * and the update check. For the update check, UpdateRoute sends requests to a local HTTP server.
 * Setting UpdateRoute.port also runs its init, which must happen before the activity makes any
 * https request.
 */
package com.garrino.maruyatvph

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.*
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.provider.FirebaseInitProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.net.*
import java.time.Duration

/**
 * The Robolectric application of the running test.
 */
val app: Application get() = RuntimeEnvironment.getApplication()

/** Runs the main looper (its clock moving) until [done] holds; fails after 10 s. */
fun poll(done: () -> Boolean) {
    // The limit is wall-clock time. The looper clock moves 50 ms per pass, so it can advance far
    // beyond 10 s.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Lets work on other threads progress between passes.
        Thread.sleep(5)
    }
}

/** Starts FirebaseApp as the manifest's init provider does; returns registrations/{installation id}. */
fun registrationDoc(): DocumentReference {
    // Registering the provider initializes FirebaseApp from the manifest's settings, as an app
    // start would.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.garrino.maruyatvph.firebaseinitprovider")
    val id = FirebaseInstallations.getInstance().id
    // The installation id arrives asynchronously, so result is read only after the task completes.
    poll { id.isComplete }
    return FirebaseFirestore.getInstance().collection("registrations").document(id.result!!)
}

fun DocumentReference.read(): DocumentSnapshot {
    var s: DocumentSnapshot? = null
    // Attaches a listener, idles the looper so the first snapshot is delivered, then removes it.
    // If no snapshot arrived, s stays null and the !! throws.
    addSnapshotListener { v, _ -> s = v }.also { shadowOf(Looper.getMainLooper()).idle() }.remove()
    return s!!
}

/**
 * nextStartedActivity removes each intent it returns and gives null when none is left. Calling
 * this therefore also clears all earlier starts.
 */
fun startedActivities(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Fixes ANDROID_ID to dev-42, so DeviceUtils.getDeviceId and the instructions dialog see a
    // known value.
    private val doc = registrationDoc().also { Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-42") }

    private fun start(user: String? = null): MainActivity {
        // Without a user, no username extra is set, which exercises the activity's default name.
        val intent = Intent(app, MainActivity::class.java).apply { user?.let { putExtra("username", it) } }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    // Runs the menu item's action as a tap would, whether or not the drawer is open.
    private fun MainActivity.drawerAction(id: Int) = findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(id, 0)

    /** Waits for the activity's coroutines (the update check) to end, their dialogs shown. */
    private fun settle(a: MainActivity) = poll { a.lifecycleScope.coroutineContext.job.children.none() }

    private val shown get() = ShadowDialog.getShownDialogs().map { it as AlertDialog }
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /** Clicks the dialog's positive button; returns the address of the ACTION_VIEW it started. */
    private fun AlertDialog.clickViewLink(): String {
        // Drains starts first, so only the ACTION_VIEW caused by this click is found.
        startedActivities()
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var view: Intent? = null
        poll { view = startedActivities().firstOrNull { it.action == Intent.ACTION_VIEW }; view != null }
        return view!!.dataString!!
    }

    @Test
    fun mainScreen() {
        val a = start()
        val toolbar = a.findViewById<Toolbar>(R.id.toolbar)
        val nav = a.findViewById<NavigationView>(R.id.navView)
        // Waits until the options menu holds its single item.
        poll { toolbar.menu.size() == 1 }
        assertEquals("Settings", toolbar.menu.getItem(0).title)
        assertEquals("Home", toolbar.title.toString())
        assertEquals("Version 5.0.2", nav.getHeaderView(0).findViewById<TextView>(R.id.header_version).text)
        assertEquals(listOf(R.id.homeFragment, R.id.nav_webview, R.id.nav_webviewr, R.id.nav_instructions, R.id.nav_donate,
            R.id.nav_update), (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        assertTrue(a.findViewById<AdView>(R.id.adView).isShown)
    }

    @Test
    fun registration() {
        // An older username already in the document shows that the next registration overwrites
        // it.
        doc.set(mapOf("username" to "old"), SetOptions.merge())
        start("ana")
        poll { doc.read().getString("username") == "ana" }
        assertEquals("dev-42", doc.read().getString("deviceId"))
        // approved is set outside the app. The next launch must keep it, which relies on the merge
        // write in DeviceRegistrar.
        doc.update("approved", true)
        start()
        // Started without the extra, the activity registers the default username.
        poll { doc.read().getString("username") == "MaruyaTVPH_User" }
        assertEquals(true, doc.read().getBoolean("approved"))
    }

    @Test
    fun drawerNavigation() {
        val a = start()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawerLayout)
        val nav = a.findViewById<NavigationView>(R.id.navView)
        val navController = a.findNavController(R.id.nav_host_fragment_content_main)
        for ((id, label) in listOf(R.id.nav_webview to "Web View", R.id.nav_webviewr to "Web View R",
                R.id.nav_donate to "Donate", R.id.homeFragment to "Home")) {
            drawer.openDrawer(nav, false)
            a.drawerAction(id)
            poll { drawer.computeScroll(); !drawer.isDrawerOpen(nav) } // computeScroll: a frame of the slide
            assertEquals(id, navController.currentDestination!!.id)
            assertEquals(label, a.supportActionBar!!.title.toString())
        }
        // Up from a top-level destination opens the drawer rather than going back.
        a.onSupportNavigateUp()
        poll { drawer.computeScroll(); drawer.isDrawerOpen(nav) }
    }

    @Test
    fun accessInstructions() {
        start().drawerAction(R.id.nav_instructions)
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(d.findViewById<TextView>(android.R.id.message)!!.text.endsWith("Device ID:\ndev-42"))
        assertEquals("Contact Admin", d.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // The positive button opens the admin contact link.
        assertEquals("https://t.me/+ExampleInvite", d.clickViewLink())
    }

    @Test
    fun updateCheck() {
        var body = ""
        // Port 0 lets the system pick a free port, read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app_info.json") { ex ->
            val b = body.toByteArray()
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        server.start()
        // Points UpdateRoute at this server; the first access also installs its URL handler
        // factory.
        UpdateRoute.port = server.address.port
        // Two version codes for the served file: 13 yields the update dialog and 12 yields no
        // update, as asserted below.
        fun info(code: Int) = """{"latestVersionCode":$code,"latestVersionName":"5.1","updateUrl":"https://example.org/app.apk","changelog":"x"}"""
        /** Titles of the dialogs a start (automatic check) and then a manual check show. */
        fun startThenCheck(): List<String> {
            // Dialogs from earlier starts stay in the shown list, so only those after index n
            // belong to this run.
            val n = shown.size
            val a = start().also { settle(it) }
            a.drawerAction(R.id.nav_update)
            settle(a)
            return shown.drop(n).map { it.title() }
        }
        try {
            body = info(13)
            // settle waits for the automatic check that starts with the activity.
            settle(start())
            assertEquals("🚀 New Update Available", shown.last().title())
            assertEquals("https://example.org/app.apk", shown.last().clickViewLink())
            body = info(12)
            assertEquals(listOf("No Update Available"), startThenCheck())
            // Malformed JSON must end in the failure dialog.
            body = "{not json"
            assertEquals(listOf("Update Check Failed"), startThenCheck())
        } finally {
            // Port 0 makes the handler refuse updates.example again, so later tests stay offline.
            UpdateRoute.port = 0
            server.stop(0)
        }
    }
}

/**
 * Sends https://updates.example/... to the test's server on 127.0.0.1 and fails other https hosts. The factory may be
 * set once per JVM, and java.net is shared by the sandboxes, so it is set once and reads the port from a property.
 */
object UpdateRoute {
    /**
     * Key of the JVM-wide property that holds the port.
     */
    private const val KEY = "maruyatvph.test.updatesPort"
    var port: Int
        get() = System.getProperty(KEY, "0").toInt()
        set(value) { System.setProperty(KEY, "$value") }

    init {
        // The .set marker is JVM-wide, so a later sandbox's init skips this.
        // setURLStreamHandlerFactory throws an Error if it is called a second time.
        if (System.getProperty("$KEY.set") == null) {
            System.setProperty("$KEY.set", "1")
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        // Any other https host, or port 0, fails like a network outage.
                        if (u.host != "updates.example" || port == 0) throw IOException("offline: ${u.host}")
                        // Keeps u's path and query but switches to plain http on the local port.
                        // NO_PROXY keeps the request off any configured proxy.
                        return URL("http", "127.0.0.1", port, u.file).openConnection(Proxy.NO_PROXY)
                    }
                }
            }
        }
    }
}
