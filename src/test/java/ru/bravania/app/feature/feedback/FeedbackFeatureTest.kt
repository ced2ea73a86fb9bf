/*
 * Walks the whole feedback path as a user would: from the app-settings screen into the feedback
 * activity, composing a message with one picked picture, sending it, opening its chat, viewing its
 * attachment and sending a reply. The feedback activity is not built directly; the test catches
 * the intent the settings screen starts and launches that. Every step waits on the navigation
 * controller's current destination before touching the next screen's views. List contents are
 * checked only after a forced measure and layout, so that the RecyclerView binds its rows.
 */
package ru.bravania.app.feature.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.textsShown

private const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackFeatureTest {

    private val app = AppUnderTest()

    /**
     * The controller of the feature's nav host; every step below compares its current destination
     * with a fragment id.
     */
    private fun FragmentActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_feedback) as NavHostFragment).navController

    @Test
    fun `a message written with a picture shows in the inbox, and a reply in its chat`() {
        app.registerAndSignIn("feedback@example.com", "secret-42")
        val settings = app.start(Intent().setClassName(app.app, APP_SETTINGS_ACTIVITY))
        // An always-true condition: the call is made only for what awaitMain does before its first
        // check.
        app.awaitMain { true }
        settings.findViewById<View>(ru.bravania.app.feature.appsettings.R.id.feedbackLayout)!!.performClick()
        var intent: Intent? = null
        // Robolectric removes an intent from the started-activity queue when it is read, so the
        // first non-null one is kept in intent rather than read again.
        app.awaitMain { shadowOf(app.app).nextStartedActivity?.also { intent = it } != null }
        val feedback = app.start(intent!!) as FragmentActivity
        val nav = feedback.navController()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackInboxFragment }

        feedback.findViewById<View>(R.id.newIssue)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackComposeFragment }
        feedback.findViewById<EditText>(R.id.headerEditText)!!.setText("The trunk does not open")
        feedback.findViewById<EditText>(R.id.composeEditText)!!.setText("Since yesterday the trunk button does nothing.")

        // The gallery answers with a picture.
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Both the newer and the older image-read permission were granted above, so whichever one
        // the screen checks is held when attach is pressed.
        feedback.findViewById<View>(R.id.attachFiles)!!.performClick()
        // A four-byte file in the app's cache is the picked picture; the screen receives only its
        // file URI in the result.
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "trunk.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The attach click must have started an activity for result, and it must be a GET_CONTENT
        // request.
        val gallery = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // RESULT_OK with the file URI as data is delivered as the picker's answer; the grid must
        // then hold one attachment.
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        app.awaitMain { feedback.findViewById<android.widget.GridView>(R.id.feedbackGridView)!!.adapter.count == 1 }

        feedback.findViewById<View>(R.id.sendFeedback)!!.performClick()
        // Sending gets a longer limit of 20; success returns to the inbox and shows the
        // request_success toast.
        app.awaitMain(20) { nav.currentDestination?.id == R.id.feedbackInboxFragment }
        assertEquals(feedback.getString(R.string.request_success), ShadowToast.getTextOfLatestToast())
        val tickets = feedback.findViewById<RecyclerView>(R.id.recyclerView)!!
        app.awaitMain(20) { tickets.adapter?.itemCount == 1 }
        // measure(0, 0) passes UNSPECIFIED specs; the 1000 by 2000 layout then makes the
        // RecyclerView bind its rows, so their texts can be read.
        tickets.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The collected texts are the failure message, so a miss shows what was on screen.
        assertTrue(feedback.textsShown().toString(), feedback.textsShown().contains("The trunk does not open"))
        // single() fails unless exactly one ticket exists, and that ticket must carry the one
        // picture.
        val ticket = app.app.appComponent.feedbackInteractor.searchTickets().blockingGet().single()
        assertEquals(1, ticket.attachments.size)

        tickets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackChatFragment }
        val showAttachments = feedback.findViewById<View>(R.id.showAttachments)!!
        // The attachments button is waited for as visible before it is clicked.
        app.awaitMain { showAttachments.visibility == View.VISIBLE }
        showAttachments.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackAttachFragment }
        // The viewer's pager must hold one page, the picture sent with the message.
        app.awaitMain { feedback.findViewById<ViewPager2>(R.id.pager)?.adapter?.itemCount == 1 }
        // Popping the back stack returns to the chat, where the reply button is.
        nav.popBackStack()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackChatFragment }
        feedback.findViewById<View>(R.id.reply)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackReplyFragment }
        feedback.findViewById<EditText>(R.id.replyEditText)!!.setText("It opens with the key fob, though.")
        feedback.findViewById<View>(R.id.sendFeedback)!!.performClick()
        // A sent reply returns to the chat destination.
        app.awaitMain(20) { nav.currentDestination?.id == R.id.feedbackChatFragment }
        val chat = feedback.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The chat holds the message itself and the reply.
        app.awaitMain(20) { chat.adapter?.itemCount == 2 }
        // Same forced layout as for the inbox, so the reply's row is bound before its text is
        // looked for.
        chat.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertTrue(feedback.textsShown().toString(), feedback.textsShown().contains("It opens with the key fob, though."))
    }
}
