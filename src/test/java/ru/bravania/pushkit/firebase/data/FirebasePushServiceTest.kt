/*
 * Feeds a Firebase message and a new token straight into a created push service. It checks the
 * parsed message on PushKitReceiver, the broadcasts recorded for an action, and the token that
 * reached TestPushKitApp's manager.
 */
package ru.bravania.pushkit.firebase.data

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravania.pushkit.TestPushKitApp
import ru.bravania.pushkit.domain.PushKitReceiver
import ru.bravania.pushkit.firebase.data.model.FirebasePushMessage
import ru.bravania.pushkit.firebase.data.model.FirebasePushNotification

@RunWith(RobolectricTestRunner::class)
@Config(application = TestPushKitApp::class)
class FirebasePushServiceTest {
    /**
     * It does nothing; its class name gives this app a receiver component to register.
     */
    class PushReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = Unit
    }

    private val app = RuntimeEnvironment.getApplication() as TestPushKitApp
    private val service = Robolectric.buildService(FirebasePushServiceImpl::class.java).create().get()

    @Test
    fun `message reaches the receiver parsed and is broadcast to this app's receivers only`() {
        // Only broadcasts with this action are examined below.
        val action = "ru.bravania.app.feature.widget.ACTION_ON_PUSH_RECEIVED"
        val own = ComponentName(app.packageName, PushReceiver::class.java.name)
        val foreign = ComponentName("other.app", "other.app.Receiver")
        // Both receivers are registered for the action, one in this app's package and one in
        // another, so a lookup for the action finds both.
        shadowOf(app.packageManager).apply {
            listOf(own, foreign).forEach {
                addReceiverIfNotPresent(it)
                addIntentFilterForReceiver(it, IntentFilter(action))
            }
        }
        // Subscribed before the message is handled, so the parsed message is caught.
        val received = PushKitReceiver.pushMessage.test()

        // The expected value below shows the mapping: the gcm.n title and body go into the
        // notification, only event_type and text reach the data map, and the rest fill the header
        // fields.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "sender")
            putString("google.to", "device")
            putString("collapse_key", "alarm")
            putString("google.message_id", "m1")
            putString("message_type", "gcm")
            putLong("google.sent_time", 1234L)
            putInt("google.ttl", 60)
            putString("google.original_priority", "high")
            putString("google.delivered_priority", "normal")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Alarm")
            putString("gcm.n.body", "Door opened")
            putString("event_type", "door")
            putString("text", "Front door")
        }))

        // "high" and "normal" map to the RemoteMessage priority constants; sent time 1234 and ttl
        // 60 pass through unchanged.
        received.assertValue(
            FirebasePushMessage(
                "sender", "device", "alarm", "m1", "gcm", 1234L, 60,
                RemoteMessage.PRIORITY_HIGH, RemoteMessage.PRIORITY_NORMAL,
                FirebasePushNotification("Alarm", null, null, "Door opened", null, null, null, null, null, null, null, null),
                mapOf("event_type" to "door", "text" to "Front door")
            )
        )
        // Robolectric records the intents the app broadcast; they are narrowed to this action.
        val sent = shadowOf(app).broadcastIntents.filter { it.action == action }
        // The manifest's own receivers get it too; the other app's does not.
        assertTrue(own in sent.map { it.component })
        // Each recorded broadcast names a component in this app's package, so nothing went to the
        // other app's receiver.
        assertEquals(setOf(app.packageName), sent.map { it.component!!.packageName }.toSet())
    }

    @Test
    fun `new token is stored and delivered through the app's push manager`() {
        // With the trampoline scheduler, the token is stored and delivered before onNewToken
        // returns.
        service.onNewToken("t1")

        assertEquals(listOf("t1"), app.delivered)
        assertEquals("t1", app.getPushKitManager().getToken().blockingGet())
        app.getPushKitManager().deliverToken().blockingAwait()
        // A later deliverToken sends nothing more, since t1 was delivered already.
        assertEquals(listOf("t1"), app.delivered)
    }
}
