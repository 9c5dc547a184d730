/*
 * Wires the SDK at init. It creates PushSdk, publishes it as PushSdk.instance, builds a
 * PushInitializer from the SDK's logger, event receiver, preferences, scopes and a
 * ContextProvider, then starts it with the options. tryToSubscribe and openNotificationsSettings
 * read the lateinit initializer, so they throw if init has not run.
 */
package core

import android.app.Application
import app.core.ContextProvider
import app.permission.PushInitializer
import app.permission.StartupSubscribeTask
import app.permission.SubscriptionMonitor
import app.permission.UserDataTracker
import com.google.firebase.messaging.RemoteMessage
import com.velrenor.android.sdk.PushOptions

/**
 * The SDK's entry points; init must run first.
 */
class Companion {

    private lateinit var initializer: PushInitializer

    fun init(app: Application, appId: String, options: PushOptions) {
        val sdk = PushSdk(app, appId, options)
        PushSdk.instance = sdk
        val contextProvider = ContextProvider(sdk)
        initializer = PushInitializer(
            sdk.logger,
            SubscriptionMonitor(sdk.eventReceiver),
            UserDataTracker(sdk.permissionManager.preferences, contextProvider),
            sdk.scopes,
            contextProvider,
        )
        initializer.initialize(options)
    }

    /**
     * The permission request runs on the SDK's background scope. The callback is invoked in that
     * coroutine, not on the main thread.
     */
    fun tryToSubscribe(callback: (Boolean) -> Unit) =
        PushSdk.instance.scopes.launch(StartupSubscribeTask(initializer, callback))

    fun openNotificationsSettings() = initializer.openNotificationSettings()

    /**
     * Stores a refreshed FCM token in the SDK preferences.
     */
    fun onNewToken(token: String) = PushSdk.instance.permissionManager.preferences.setFcmToken(token)

    fun onMessageReceived(message: RemoteMessage) = PushSdk.instance.router.route(message)
}
