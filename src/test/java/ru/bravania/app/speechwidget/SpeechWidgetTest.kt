package ru.bravania.app.speechwidget

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSpeechRecognizer
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.texts
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

/**
 * The speech widget shows the selected car; its button listens, and a recognized phrase hands the
 * command to the confirmation screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class SpeechWidgetTest {

    private val app = AppUnderTest()

    @Test
    fun `the speech widget shows the car, and a spoken "arm" goes to the command confirmation`() {
        app.registerAndSignIn("speech@example.com", "secret-42")
        // A unit whose library has the arm_start and arm_stop commands that speech control uses.
        val device = app.addAndSelectDevice("310104")
        // The user allowed control from widgets without signing in again.
        app.app.appComponent.appSettingsInteractor.setUnauthorizedControl(
            UnauthorizedControlSettings(widgetControl = true, shortcutControl = false, notificationControl = false)).blockingAwait()
        app.toHomeScreen()

        val id = app.placeWidget(SpeechAppWidget::class.java)
        // The widget names the car that the app selects as it runs: the user opens the app from the widget.
        app.widgets.getViewFor(id)!!.findViewById<View>(R.id.open_app_button)!!.performClick()
        app.launch(app.nextStartedIntent()!!)
        app.awaitMain(20) { app.widgets.getViewFor(id)?.texts().orEmpty().contains("A93") }
        shadowOf(app.app).clearNextStartedActivities()
        app.awaitMain(20) { app.widgets.getViewFor(id)!!.findViewById<View>(R.id.speech_button)!!.visibility == View.VISIBLE }

        app.widgets.getViewFor(id)!!.findViewById<View>(R.id.speech_button)!!.performClick()
        app.awaitMain { true }
        val listen = shadowOf(app.app).nextStartedActivity
        assertEquals(SpeechInfoActivity::class.java.name, listen.component!!.className)

        // The phone has a speech recognizer, and the app may record audio.
        val recognizer = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        shadowOf(app.app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app.app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The speech screen asks the SDK for the car's commands as it opens and rejects every phrase
        // until it has them; the app's screen, still open, has had its list, so the next list that
        // the SDK hands out for the car is the speech screen's.
        val commands = app.app.appComponent.cmdInteractor.observeCommandsChange(device.id).skip(1).test()
        Robolectric.buildActivity(SpeechInfoActivity::class.java, listen).setup()
        app.awaitMain { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null && commands.valueCount() > 0 }
        app.awaitMain { true }

        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("arm the car"))
        })
        app.awaitMain { true }
        val confirmation = shadowOf(app.app).nextStartedActivity
        assertEquals("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity", confirmation.component!!.className)
        assertEquals("ru.bravania.app.feature.cmdconfirmation.SOURCE_SEMANTIC", confirmation.action)
        assertEquals("arm_start", confirmation.getStringExtra("commandAlias"))
    }
}
