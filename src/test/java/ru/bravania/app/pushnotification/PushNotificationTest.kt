/*
 * Feeds push data to the app's FirebasePushServiceImpl or its consumer, then inspects what
 * Robolectric's notification manager holds. The @Before step reports the app's process as cached,
 * so the app sees itself out of the foreground. push builds a new service and a RemoteMessage
 * whose data bundle holds the given pairs. Tests check title, text and actions, and run
 * NotificationActionInterceptorActivity with an action's saved intent to see the VIEW intent it
 * starts. They also check that a dismissed message is not repeated and that a command-state push
 * posts nothing.
 */
package ru.bravania.app.pushnotification

import android.app.ActivityManager
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.pushkit.firebase.data.FirebasePushServiceImpl
import ru.bravania.pushkit.firebase.data.model.FirebasePushMessage

/**
 * A push message handed to the app's messaging service (as Firebase hands it) is shown as a
 * notification whose actions open what they name.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationTest {

    private val app = AppUnderTest()

    /**
     * A getter, so each read returns the current list rather than one taken earlier.
     */
    private val notifications get() =
        shadowOf(app.app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).allNotifications

    @Before
    fun appInBackground() {
        // A push arrives while the user is elsewhere: the app's process is not in the foreground.
        val process = ActivityManager.RunningAppProcessInfo(app.app.packageName, android.os.Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        // The ActivityManager shadow then reports only this process entry, at IMPORTANCE_CACHED.
        shadowOf(app.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
    }

    private fun push(vararg data: Pair<String, String>) {
        // A new service per push; create runs its onCreate before the message is handed over.
        val service = Robolectric.buildService(FirebasePushServiceImpl::class.java).create().get()
        // Each pair becomes a string extra, which RemoteMessage exposes as its data map.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    }

    @Test
    fun `a balance push shows its notification, and its action goes through the app to the payment page`() {
        // event_type selects the handling, device_name becomes the title, push_message the text,
        // and action1_title with action1_url the one action.
        push("event_type" to "balance", "device_name" to "My car", "push_message" to "Balance is low",
            "action1_title" to "Top up", "action1_url" to "https://pay.example.com/topup")
        app.awaitMain { notifications.isNotEmpty() }

        val shown = notifications.single()
        assertEquals("My car", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Balance is low", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val action = shown.actions.single()
        assertEquals("Top up", action.title)
        // savedIntent is the intent inside the action's PendingIntent; for a balance push it
        // targets the interceptor, not the URL.
        val interceptor = shadowOf(action.actionIntent).savedIntent
        assertEquals(NotificationActionInterceptorActivity::class.java.name, interceptor.component!!.className)

        // Running the interceptor with that intent makes it start the VIEW intent recorded next on
        // the application.
        Robolectric.buildActivity(NotificationActionInterceptorActivity::class.java, interceptor).setup()
        val opened = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pay.example.com/topup", opened.dataString)
    }

    @Test
    fun `a later balance push's action goes to its own payment page`() {
        push("event_type" to "balance", "push_message" to "Balance is low",
            "action1_title" to "Top up", "action1_url" to "https://pay.example.com/topup/1")
        app.awaitMain { notifications.isNotEmpty() }
        push("event_type" to "balance", "push_message" to "Balance is very low",
            "action1_title" to "Top up", "action1_url" to "https://pay.example.com/topup/2")
        // The second push replaces the first in the same notification, as single() requires, so
        // its action must carry the second URL.
        app.awaitMain { notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "Balance is very low" }

        val interceptor = shadowOf(notifications.single().actions.single().actionIntent).savedIntent
        Robolectric.buildActivity(NotificationActionInterceptorActivity::class.java, interceptor).setup()
        assertEquals("https://pay.example.com/topup/2", shadowOf(app.app).nextStartedActivity.dataString)
    }

    @Test
    fun `a message the user dismissed does not come back with the next push`() {
        // Straight to this app's consumer: the apps of earlier tests in this JVM still listen to the service's stream.
        val consumer = app.app.appComponent.pushMessageConsumer
        // The positional nulls and zeros are left empty; only the data map drives this message.
        consumer.accept(FirebasePushMessage(null, null, null, null, null, 0, 0, 0, 0, null,
            mapOf("event_type" to "something_new", "push_message" to "First news")))
        app.awaitMain { notifications.isNotEmpty() }
        (app.app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).cancelAll()
        consumer.accept(FirebasePushMessage(null, null, null, null, null, 0, 0, 0, 0, null,
            mapOf("event_type" to "something_new", "push_message" to "Second news")))
        app.awaitMain { notifications.isNotEmpty() }

        val lines = notifications.single().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() }
        assertEquals(listOf("Second news"), lines)
    }

    @Test
    fun `a push of an unknown event type is still shown, and its action opens its link directly`() {
        // With action1_link instead of action1_url, the action's intent opens the link itself and
        // the interceptor is not involved.
        push("event_type" to "something_new", "push_message" to "News", "action1_title" to "Read",
            "action1_link" to "https://example.com/news")
        app.awaitMain { notifications.isNotEmpty() }

        val shown = notifications.single()
        // With no device_name in the data, the title is the app name.
        assertEquals(app.app.getString(ru.bravania.app.R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE))
        val opens = shadowOf(shown.actions.single().actionIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("https://example.com/news", opens.dataString)
    }

    @Test
    fun `a push that reports a command's state shows nothing`() {
        // A push carrying a state reports a command's result; the trivial awaitMain lets pending
        // work run before checking that nothing was posted.
        push("event_type" to "arm_on", "push_message" to "Armed", "state" to "done")
        app.awaitMain { true }
        assertTrue(notifications.isEmpty())
    }
}
