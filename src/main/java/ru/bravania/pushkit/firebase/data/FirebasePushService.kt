/*
 * Base Firebase messaging service that turns each RemoteMessage into a FirebasePushMessage for
 * subclasses and passes new tokens to the app's PushKitManager.
 */
package ru.bravania.pushkit.firebase.data

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.bravania.pushkit.PushKitManagerProvider
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.pushkit.firebase.data.mapper.FirebaseRemoteMessageMapper
import ru.bravania.pushkit.firebase.data.model.FirebasePushMessage

abstract class FirebasePushService : FirebaseMessagingService() {

    private val messageMapper = FirebaseRemoteMessageMapper()

    /**
     * Lazy because application is set only once the service is attached; the Application must
     * implement PushKitManagerProvider, or the cast throws.
     */
    private val pushKitManager: PushKitManager by lazy {
        val provider = application as PushKitManagerProvider
        provider.getPushKitManager()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        onMessageReceived(messageMapper.map(remoteMessage))
    }

    override fun onNewToken(token: String) {
        // Blocks until renewal completes, so a renewal error is thrown here.
        pushKitManager.renewToken(token).blockingAwait()
    }

    abstract fun onMessageReceived(message: FirebasePushMessage)
}
