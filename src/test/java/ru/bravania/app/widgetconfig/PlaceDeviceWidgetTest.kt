/*
 * Robolectric test of the device widget's configuration path. The widget is placed together with
 * its configuration activity, the third button is set to a command picked from a dialog list, and
 * the settings are saved with RESULT_OK. An update sent only to BigWidgetWithControls then draws
 * the car's texts, and the SDK's widget settings for this widget id and car hold the picked
 * command. The click helper waits until a view is shown before clicking it, and the layout helper
 * gives the dialog's list real bounds so its rows exist as child views.
 */
package ru.bravania.app.widgetconfig

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.widget.BigWidgetWithControls
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.widget.domain.model.CmdButtonSetting
import ru.bravania.app.textsShown
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.sendWidgetUpdate
import ru.bravania.app.texts
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets

/**
 * The launcher places the device widget and opens its configuration activity: the command picked
 * there for the third button is stored for the widget, and the widget is drawn with the car's state.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class PlaceDeviceWidgetTest {

    private val app = AppUnderTest()

    @Test
    fun `the placed widget is drawn with the car's state and keeps the third button picked in its configuration`() {
        app.registerAndSignIn("place@example.com", "secret-42")
        val device = app.addAndSelectDevice("310101")
        app.toHomeScreen()
        val id = app.placeDeviceWidget()

        val config = app.configureWidget(id).get()
        config.click(R.id.third_button_settings_layout)
        config.click(R.id.personalChoiceOption)
        // The picker dialog is a child fragment of one of the activity's fragments, and single()
        // fails unless exactly one DialogFragment is found there.
        val dialog = config.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().single().requireView()
        val commands = dialog.findViewById<RecyclerView>(R.id.commands)!!
        app.awaitMain { commands.texts().contains("Heater") }
        // Without a measure and layout pass the list has no child views, so the row search below
        // would find nothing.
        commands.layoutManager!!.measureAndLayout(commands)
        (0 until commands.childCount).map { commands.getChildAt(it) }.single { it.texts().contains("Heater") }.performClick()
        dialog.findViewById<View>(R.id.acceptButton)!!.performClick()
        // The option shows the picked command, and the settings screen the option.
        app.awaitMain { config.textsShown().contains("Heater") }
        // Back leaves the option screen for the settings screen, whose label then names the kind
        // of choice rather than the command.
        config.onBackPressedDispatcher.onBackPressed()
        app.awaitMain { config.findViewById<TextView>(R.id.third_button_settings_current)?.text == "A command of my choice" }
        config.click(R.id.save_config_button)
        app.awaitMain { config.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)

        // The launcher keeps the widget: it is drawn with the car's state, and the renderer reads
        // the third button picked for it.
        app.sendWidgetUpdate(BigWidgetWithControls::class.java, id)
        app.awaitMain(40) {
            app.widgets.getViewFor(id)?.texts().orEmpty().containsAll(listOf("A93", "250 RUB", "12.6 V"))
        }
        // The setting stores the command's key, which differs from the "Heater" name the list
        // showed.
        assertEquals(CmdButtonSetting.Cmd("webasto"),
            SdkManager.sdkComponent.widgetInteractor.getWidgetSettings(id, device.id).blockingGet().thirdButtonConfig)
    }

    /**
     * After the click, a further awaitMain call comes before the next step reads the screen.
     */
    private fun FragmentActivity.click(viewId: Int) {
        app.awaitMain { findViewById<View>(viewId)?.isShown == true }
        findViewById<View>(viewId)!!.performClick()
        app.awaitMain { true }
    }

    /**
     * The list is measured at exactly 1000 by 2000 px and laid out at those bounds, which leaves
     * room for the rows the test looks for.
     */
    private fun RecyclerView.LayoutManager.measureAndLayout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
    }
}
