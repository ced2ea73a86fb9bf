/*
 * Drives the feedback screen to check that the compose form refuses a message whose subject is
 * empty or whose text is only blanks. The test signs an account in, builds the feedback activity
 * by class name, waits for the inbox, then opens the compose destination through the new-issue
 * button. Each send attempt is judged by the error text on the matching input layout. At the end
 * the navigation must still be on compose, and the feedback interactor must report no tickets.
 */
package ru.bravania.app.feature.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent

/**
 * Loaded at run time with Class.forName; a wrong name fails the test with ClassNotFoundException
 * before any screen is built.
 */
private const val FEEDBACK_ACTIVITY = "ru.bravania.app.feature.feedback.FeedbackFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackComposeRulesTest {

    private val app = AppUnderTest()

    @Test
    fun `a message with an empty subject or text is refused and nothing is sent`() {
        app.registerAndSignIn("empty@example.com", "secret-42")
        // The cast to Class<Activity> is unchecked; setup() takes the activity through creation to
        // a resumed, visible state.
        @Suppress("UNCHECKED_CAST")
        val feedback = Robolectric.buildActivity(Class.forName(FEEDBACK_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, FEEDBACK_ACTIVITY)).setup().get() as FragmentActivity
        val nav = (feedback.supportFragmentManager.findFragmentById(R.id.nav_host_feedback) as NavHostFragment).navController
        // The new-issue button clicked next belongs to the inbox, so the inbox destination is
        // awaited first.
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackInboxFragment }
        feedback.findViewById<View>(R.id.newIssue)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.feedbackComposeFragment }
        // Both the subject and the text field are expected to show this same refusal, taken from
        // the app module's resources.
        val refusal = feedback.getString(ru.bravania.app.R.string.field_no_name)

        feedback.findViewById<EditText>(R.id.composeEditText)!!.setText("Text without a subject")
        feedback.findViewById<View>(R.id.sendFeedback)!!.performClick()
        // The subject is still empty here, so the refusal is expected on the header layout.
        app.awaitMain { feedback.findViewById<TextInputLayout>(R.id.feedbackComposeHeader)!!.error == refusal }

        feedback.findViewById<EditText>(R.id.headerEditText)!!.setText("Only blanks below")
        // Three spaces must count as no text: with the subject now filled, the same refusal is
        // expected on the text layout.
        feedback.findViewById<EditText>(R.id.composeEditText)!!.setText("   ")
        feedback.findViewById<View>(R.id.sendFeedback)!!.performClick()
        app.awaitMain { feedback.findViewById<TextInputLayout>(R.id.feedbackComposeText)!!.error == refusal }

        assertEquals(R.id.feedbackComposeFragment, nav.currentDestination?.id)
        // searchTickets is read blocking; an empty result shows that neither refused attempt
        // created a ticket.
        assertTrue(app.app.appComponent.feedbackInteractor.searchTickets().blockingGet().isEmpty())
    }
}
