/*
 * Each show call builds one notification on the channel with id push and posts it through
 * NotificationManager. Tapping it opens the app's launch activity when there is one.
 */
package permission

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core.ContextProvider
import com.velrenor.android.sdk.R
import concurrency.ScopeProvider
import prefs.Logger
import prefs.Session
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts push notifications on its own channel. In single-notification mode each one replaces
 * the last; otherwise each gets a new id.
 */
class NotificationScheduler(
    session: Session,
    logger: Logger,
    scopes: ScopeProvider,
    private val contextProvider: ContextProvider,
    private val singleNotificationMode: Boolean,
) {

    /**
     * Starts at 1 and incrementAndGet runs before use. The first multi-mode id is therefore 2 and
     * never equals the fixed id 1 of single mode.
     */
    private val nextId = AtomicInteger(1)

    fun show(title: String, body: String) {
        val context = contextProvider.getContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating the same id again on each call does not
        // reset the user's settings for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel("push", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, "push")
            .setSmallIcon(R.drawable.mnd_transparent_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
        // Without a launcher entry this is null, and the notification is posted with no tap
        // action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // FLAG_IMMUTABLE is required for PendingIntents from Android 12. With request code 0
            // and the same intent, every notification shares one PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
        }
        // In multi mode the ids run 2, 3, 4 and so on.
        manager.notify(if (singleNotificationMode) 1 else nextId.incrementAndGet(), builder.build())
    }
}
