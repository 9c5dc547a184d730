/*
 * Forwards Firebase token refreshes and incoming messages to Mnd.push. Each forward is wrapped so
 * that an exception thrown there is printed instead of propagating out of the messaging service.
 */
package com.garrino.maruyatvph

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velrenor.android.sdk.Mnd

class MessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        try {
            Mnd.push.onNewToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        try {
            Mnd.push.onMessageReceived(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
