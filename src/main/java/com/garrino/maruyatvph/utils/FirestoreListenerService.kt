/*
 * Runs a foreground service that watches this install's Firestore registration document and reacts
 * when an admin changes it. onCreate first posts an ongoing low-importance notification. It then
 * fetches the Firebase Installation ID and attaches a snapshot listener to registrations/<id>.
 * Each snapshot is compared with lastApprovalState: a changed approved flag opens MainActivity
 * with a sound or opens the pending screen. Separately, any notify text other than "none" raises a
 * high-priority notification and writes "none" back. listenerRegistration and mediaPlayer are kept
 * so they can be replaced when reused and released in onDestroy.
 */
package com.garrino.maruyatvph.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.installations.FirebaseInstallations
import com.garrino.maruyatvph.MainActivity
import com.garrino.maruyatvph.R
import com.garrino.maruyatvph.ui.home.PendingApprovalActivity

class FirestoreListenerService : Service() {
    private val db = FirebaseFirestore.getInstance()
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * Null until the first snapshot arrives, so the first existing document always counts as a
     * change and opens one of the two activities.
     */
    private var lastApprovalState: Boolean? = null
    /**
     * Shared by both sound methods, so starting either sound first releases whichever player is
     * still held.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate() {
        super.onCreate()

        Log.i("FirestoreService", "Service created")
        // Runs before the listener is set up, so the service enters the foreground right after
        // being started through startForegroundService.
        startForegroundNotification()
        startFirestoreListener()
    }

    private fun startForegroundNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "firestore_listener_channel"

        // Notification channels exist only from API 26; creating a channel again with the same id
        // each time the service starts does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Firestore Listener",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Keeps MaruyaTVPH connected for admin updates."
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(channel)
        }

        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("MaruyaTVPH Active")
            .setContentText("Listening for admin updates…")
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()

        // Failures are only logged, so the service keeps running and still attaches the listener
        // even if it could not enter the foreground.
        try {
            // From API 34 the three-argument overload passes the data-sync foreground service
            // type; older releases use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(101, notification)
            }
        } catch (e: Exception) {
            Log.e("FirestoreService", "Foreground start failed: ${e.message}")
        }
    }

    /**
     * The document id comes from the asynchronous installation ID, so the listener exists only
     * after that task succeeds; on failure nothing listens for the rest of this service instance.
     */
    private fun startFirestoreListener() {
        FirebaseInstallations.getInstance().id
            .addOnSuccessListener { installationId ->
                val docRef = db.collection("registrations").document(installationId)

                // Drops any earlier registration so that a repeated call leaves only one listener
                // on the document.
                listenerRegistration?.remove()
                listenerRegistration = docRef.addSnapshotListener { snapshot, error ->
                    if (error != null) {
                        Log.e("FirestoreService", "Firestore error: ${error.message}")
                        return@addSnapshotListener
                    }

                    if (snapshot != null && snapshot.exists()) {
                        // A missing approved field counts as false, and a missing notify field
                        // becomes the empty string, which is skipped just like "none".
                        val approved = snapshot.getBoolean("approved") ?: false
                        val notify = snapshot.getString("notify") ?: ""

                        // Example: with lastApprovalState null and approved false this is true, so
                        // the pending screen opens; a later snapshot where approved is still false
                        // only handles notify.
                        val approvalChanged = lastApprovalState != approved

                        // With approval unchanged, only notify is acted on. clearNotifyField
                        // writes "none", so the snapshot caused by that write arrives here and is
                        // skipped, and each message is shown once.
                        if (!approvalChanged) {
                            if (notify.isNotEmpty()) {
                                // ✅ Skip “none” messages entirely
                                if (notify == "none") return@addSnapshotListener

                                showAdminNotification(notify)
                                clearNotifyField(docRef)
                            }
                            return@addSnapshotListener
                        }

                        // Recorded before launching, so a later snapshot with the same value does
                        // not launch the activity again.
                        lastApprovalState = approved

                        if (approved) {
                            Log.i("FirestoreService", "✅ Approved — launching MainActivity")
                            playApprovalSound()
                            launchActivity(MainActivity::class.java)
                        } else {
                            Log.i("FirestoreService", "⏳ Pending — launching waiting screen")
                            launchActivity(PendingApprovalActivity::class.java)
                        }

                        // ✅ Show actionable messages only (ignore "none")
                        if (notify.isNotEmpty() && notify != "none") {
                            showAdminNotification(notify)
                            clearNotifyField(docRef)
                        }

                    } else {
                        // Covers both a null snapshot and a missing document; lastApprovalState is
                        // kept, so if the document returns with the same approval value no
                        // activity is launched again.
                        Log.w("FirestoreService", "No registration found for $installationId")
                    }
                }
            }
            .addOnFailureListener {
                Log.e("FirestoreService", "Failed to get Firebase Installation ID", it)
            }
    }

    /**
     * Each call releases the held player first, so two sounds never overlap. The new player also
     * releases itself when playback ends. Any exception, including a null returned by create, is
     * logged and the sound is skipped.
     */
    private fun playApprovalSound() {
        try {
            mediaPlayer?.release() // release previous if any

            val player = MediaPlayer.create(applicationContext, R.raw.start)
            player.setOnCompletionListener { it.release() }
            player.start()
            mediaPlayer = player
        } catch (e: Exception) {
            Log.e("FirestoreService", "Sound error: ${e.message}")
        }
    }

    /**
     * Uses the same release-then-play pattern with the look sound; each admin message replaces any
     * sound still playing.
     */
    private fun playAdminSound() {
        try {
            mediaPlayer?.release()
            val player = MediaPlayer.create(applicationContext, R.raw.look)
            player.setOnCompletionListener { it.release() }
            player.start()
            mediaPlayer = player
        } catch (e: Exception) {
            Log.e("FirestoreService", "Admin sound error: ${e.message}")
        }
    }

    private fun launchActivity(activityClass: Class<*>) {
        try {
            val intent = Intent(applicationContext, activityClass).apply {
                // NEW_TASK is required to start an activity from a service context; CLEAR_TOP
                // removes the activities above an existing instance of the target in its task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("FirestoreService", "Failed to start activity: ${e.message}")
        }
    }

    /**
     * Creates the high-importance channel on every call before posting, so the first message works
     * without any earlier setup.
     */
    private fun showAdminNotification(message: String) {
        val channelId = "admin_message_channel"
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Admin Messages",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Messages from MaruyaTVPH administrators"
            }
            notificationManager.createNotificationChannel(channel)
        }

        playAdminSound() // 🔊 Custom sound when receiving a message

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("📩 Message from Admin")
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        // The id is the current time in milliseconds cut down to an Int, so each message normally
        // gets its own notification instead of replacing the previous one.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * Writing "none" instead of deleting the field marks the message as handled, and the listener
     * ignores that value. If the write fails it is only logged; the text stays and is shown again
     * on the next snapshot with unchanged approval.
     */
    private fun clearNotifyField(docRef: DocumentReference) {
        docRef.update("notify", "none")
            .addOnFailureListener {
                Log.w("FirestoreService", "Failed to clear notify field: ${it.message}")
            }
    }

    override fun onDestroy() {
        // Stops Firestore updates and frees the held player; clearing both fields means nothing is
        // released twice by a later call.
        listenerRegistration?.remove()
        listenerRegistration = null
        mediaPlayer?.release()
        mediaPlayer = null
        Log.i("FirestoreService", "Service destroyed, listener stopped.")
        super.onDestroy()
    }

    /**
     * A started-only service: binding returns null, so no client can bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
