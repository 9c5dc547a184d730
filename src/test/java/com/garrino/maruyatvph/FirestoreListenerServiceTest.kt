/*
 * Robolectric test of FirestoreListenerService against this install's registration document. It
 * checks the foreground notification and that the approved flag starts PendingApprovalActivity or
 * MainActivity. It also checks that a notify value other than none becomes an admin notification
 * and is written back to none.
 */
package com.garrino.maruyatvph

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.garrino.maruyatvph.ui.home.PendingApprovalActivity
import com.garrino.maruyatvph.utils.FirestoreListenerService
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirestoreListenerServiceTest {
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    /**
     * Polls until an activity start is recorded and returns its class. startedActivities drains
     * the queue, so each call sees only newer starts.
     */
    private fun nextStarted(): Class<*> {
        var started: String? = null
        poll { started = startedActivities().lastOrNull()?.component?.className; started != null }
        return Class.forName(started!!)
    }

    @Test
    fun approvalAndAdminMessages() {
        val doc = registrationDoc()
        // Seeds the first snapshot as unapproved with no message.
        doc.set(mapOf("approved" to false, "notify" to "none"), SetOptions.merge())
        // Drains earlier starts so nextStarted sees only those the service makes.
        startedActivities()
        val controller = Robolectric.buildService(FirestoreListenerService::class.java).create()
        try {
            val foreground = shadowOf(controller.get()).lastForegroundNotification
            assertEquals("MaruyaTVPH Active", foreground.title())

            assertEquals(PendingApprovalActivity::class.java, nextStarted())
            doc.update("approved", true)
            assertEquals(MainActivity::class.java, nextStarted())
            doc.update("username", "same approval") // a new snapshot, approved unchanged
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Any>(), startedActivities())

            doc.update("notify", "hello")
            poll { notifications.any { it.title() == "📩 Message from Admin" } }
            assertEquals("hello", notifications.single { it.title() == "📩 Message from Admin" }.text())
            // After showing the message, the service has reset notify to none in the document.
            assertEquals("none", doc.read().getString("notify"))
            // Counting before the next snapshot proves that a none value posts no further
            // notification.
            val count = notifications.size
            doc.update("username", "still none") // a snapshot whose notify is "none"
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(count, notifications.size)
            assertTrue(startedActivities().isEmpty())
        } finally {
            // Runs the service's destroy even when an assertion above failed.
            controller.destroy()
        }
    }
}
