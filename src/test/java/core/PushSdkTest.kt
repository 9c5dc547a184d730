/*
 * Exercises the push SDK under Robolectric through its public entry points: init, the permission
 * request screen, the messaging service and remote logging. It checks the results in the SDK's
 * private preferences, started intents and the shadow notification manager. Every init replaces
 * PushSdk.instance, so each instance is kept in sdks and its coroutine scope is cancelled after
 * the test. SDK_INT is a static field, so its value at construction is restored afterwards.
 * Background work is awaited by polling until the scope's job has no child coroutines.
 */
package core

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager.*
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.garrino.maruyatvph.MainActivity
import com.garrino.maruyatvph.MessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import com.velrenor.android.sdk.Mnd
import com.velrenor.android.sdk.PushOptions
import com.velrenor.android.sdk.components.RequestPermissionActivity
import kotlinx.coroutines.*
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import remote.NoOpLogSink
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.*
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.*

@RunWith(RobolectricTestRunner::class)
class PushSdkTest {
    // A getter, so each access returns the application of the test now running.
    private val app get() = RuntimeEnvironment.getApplication()
    private val sdk0 = Build.VERSION.SDK_INT
    // Starts with the instance present when the test begins, and init adds each new one.
    private val sdks = mutableListOf(PushSdk.instance)
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    // Mode 0 is MODE_PRIVATE.
    private fun prefs() = app.getSharedPreferences("mnd_ps", 0)
    private fun pref(key: String) = prefs().getString(key, null)
    private fun init(o: PushOptions = PushOptions.Builder().build()) {
        Mnd.push.init(app, "YOUR_MND_APP_ID", o); sdks += PushSdk.instance
    }
    // Reads the private scope field through reflection. The scope's Job has the SDK's running
    // coroutines as its children.
    private fun job(sdk: PushSdk = PushSdk.instance) = ReflectionHelpers.getField<CoroutineScope>(sdk.scopes, "scope").coroutineContext.job
    private fun idle(sdk: PushSdk = PushSdk.instance) = job(sdk).children.none()
    // Overwrites the static field so the SDK takes the branch for an older API level.
    private fun sdkInt(v: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", v)

    private fun waitFor(cond: () -> Boolean) {
        // Gives up after 10 s with an IllegalStateException rather than hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling the main looper runs queued handler work. The short sleep lets background
            // coroutines advance before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
    }
    private fun started(match: (Intent) -> Boolean): Intent {
        var hit: Intent? = null
        // Drains the started-activity queue until a match is found. Intents that do not match are
        // consumed and lost, and null ends the sequence for this round.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.also { hit = it } != null }
        return hit!!
    }
    // Builds the activity from the intent it was really started with, so it sees the request's
    // extras.
    private fun permissionScreen() = buildActivity(RequestPermissionActivity::class.java,
        started { it.component?.className == RequestPermissionActivity::class.java.name }).setup().get()
    private fun RequestPermissionActivity.answer(code: Int, result: Int) =
        onRequestPermissionsResult(code, arrayOf(POST_NOTIFICATIONS), intArrayOf(result))
    private fun msg(vararg kv: Pair<String, String>) = RemoteMessage.Builder("x").setData(mapOf(*kv)).build()

    // The SDK's scopes outlive the test's app: stop them, or a pending check writes into the next test's prefs.
    @After fun tearDown() {
        // Undoes any sdkInt override.
        sdkInt(sdk0)
        // cancelAndJoin waits until each scope's coroutines have fully stopped before the next
        // test starts.
        runBlocking { sdks.forEach { job(it).cancelAndJoin() } }
    }

    @Test fun initBuildsTheSdk() {
        assertNotNull(PushSdk.instance)
        // t must be a timestamp from the last minute, and s must be its date formatted in the
        // default time zone.
        val t = prefs().getLong("t", 0)
        assertTrue(System.currentTimeMillis() - t in 0..60_000)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(t)), pref("s"))
        assertEquals(TimeZone.getDefault().id, pref("z"))
        // The p and l values must survive a second init unchanged.
        val kept = pref("p")!! to pref("l")
        assertTrue(kept.second in setOf("true", "false"))
        init()
        assertEquals(kept, pref("p") to pref("l"))
    }

    @Test fun subscribeAsksAndOpensSettingsWhenDenied() {
        buildActivity(MainActivity::class.java).setup()
        // Opening MainActivity requests the permission. Denying it under the screen's expected
        // request code opens the app's notification settings.
        permissionScreen().answer(6031769, PERMISSION_DENIED)
        val settings = started { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertTrue(settings.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val result = AtomicReference<Boolean>()
        Mnd.push.tryToSubscribe { result.set(it) }
        val screen = permissionScreen()
        // Results for any other request code leave the screen open and the callback unset.
        screen.answer(1, PERMISSION_DENIED) // another request's result: ignored
        assertFalse(screen.isFinishing)
        screen.answer(6031769, PERMISSION_GRANTED)
        waitFor { result.get() != null }
        // Granting reports true to the callback and finishes the screen.
        assertEquals(true to true, result.get() to screen.isFinishing)
    }

    private fun service() = buildService(MessagingService::class.java).create().get()

    @Test fun newTokenIsStored() {
        service().onNewToken("t1")
        assertEquals("t1", pref("fcm_token"))
    }

    @Test fun messageShowsNotification() {
        val service = service()
        service.onMessageReceived(msg("title" to "Hi", "body" to "There"))
        val n = nm.allNotifications.single().extras
        // Title and body go into the notification's title and text extras.
        assertEquals("Hi There", "${n.getString(Notification.EXTRA_TITLE)} ${n.getString(Notification.EXTRA_TEXT)}")
        service.onMessageReceived(msg("body" to "2"))
        service.onMessageReceived(msg("other" to "x"))
        // A body alone still shows a notification, but data with neither title nor body shows
        // none, so three messages give two notifications.
        assertEquals(2, nm.size())
        app.getSystemService(NotificationManager::class.java).cancelAll()
        init(PushOptions.Builder().setSingleNotificationMode(true).build())
        service.onMessageReceived(msg("title" to "1"))
        service.onMessageReceived(msg("title" to "2"))
        // In single-notification mode the second message replaces the first.
        assertEquals(1, nm.size())
    }

    @Test fun belowApi33SchedulesTheCheck() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Waits for the checks started by the earlier init to finish, so that only the request
        // below can leave coroutines running.
        waitFor { idle() }
        sdkInt(32)
        val m = PushSdk.instance.permissionManager
        prefs().edit().remove("r").commit()
        // With r absent, the request returns true and starts a check that later writes r as
        // "true".
        assertTrue(runBlocking { m.requestPermission() })
        waitFor { pref("r") == "true" && idle() }
        prefs().edit().putString("r", "TRUE").commit()
        // With r already set, no check is started and the stored value is not rewritten.
        assertTrue(runBlocking { m.requestPermission() })
        assertTrue(idle())
        assertEquals("TRUE", pref("r"))
    }

    @Test fun remoteLoggingPostsLines() {
        val posts = CopyOnWriteArrayList<String>()
        val code = AtomicInteger(200)
        // Port 0 takes a free port. The handler records each POST body and replies with the
        // current code, where -1 means no response body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/logs") { ex ->
            if (ex.requestMethod == "POST") posts += ex.requestBody.readBytes().decodeToString()
            ex.sendResponseHeaders(code.get(), -1); ex.close()
        }
        server.start()
        fun start(probability: String) {
            // Replaces the manifest meta-data that init reads, pointing its log URL at the local
            // server.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
                putString("mnd_logs_probability", probability)
                putString("mnd_subscribe_support_url", "http://127.0.0.1:${server.address.port}/v1")
            }
            // Removing l makes the next init decide the logging flag again from the probability.
            prefs().edit().remove("l").commit()
            init()
            waitFor { idle() } // the check ends at once (granted), the posts when answered or given up
        }
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        try {
            start("1")
            assertEquals("true", pref("l"))
            // Level 4 lines are posted with the installation's p value as their id.
            assertTrue(posts.any { JSONObject(it).run { getInt("level") == 4 && getString("id") == pref("p") } })
            val sent = posts.size
            start("0")
            // Probability 0 stores false, posts nothing more and installs the no-op sink.
            assertEquals("false" to sent, pref("l") to posts.size)
            assertTrue(ReflectionHelpers.getField<Any>(PushSdk.instance.logger, "sink") is NoOpLogSink)

            posts.clear(); code.set(500)
            start("1")
            // One Backoff is shared by the client's posts: each line is retried, and 200/400/800 ms per line in all.
            val byLine = posts.groupBy { it }.values
            assertTrue(byLine.all { it.size > 1 })
            // Four posts per line: one first attempt plus one retry after each of the three
            // delays.
            assertEquals(4 * byLine.size, posts.size)
        } finally { server.stop(0) }
    }
}
