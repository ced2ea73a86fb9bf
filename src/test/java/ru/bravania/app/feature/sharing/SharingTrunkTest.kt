/*
 * Robolectric test that shares a device's trunk. It signs a user in, adds and selects a device,
 * and starts SharingFeatureActivity with the intent that FeatureLauncher builds for the TRUNK
 * destination. The test names the link, picks an expiry in the time picker dialog, allows access
 * and accepts. It then expects the already-shared screen, showing the link that the trunk
 * interactor stores. Screens are found in the sharing nav host's child fragment manager, whose
 * primary navigation fragment is the one on top. A second start for the same device must go
 * straight to the already-shared screen.
 */
package ru.bravania.app.feature.sharing

import android.app.Activity
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.shown
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.sharing.trunk.alreadyshared.TrunkAlreadySharedFragment
import ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimePickerDialogFragment
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon

private const val PASSWORD = "Secret42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SharingTrunkTest {

    private val app = AppUnderTest()

    /** The trunk screen, started as the device screen's trunk button starts the feature. */
    private fun trunkScreen(deviceId: Long): Activity {
        // Uses the app's own intent builder, so the started activity gets the same extras the app
        // gives it.
        val intent = FeatureLauncher.sharingComponentIntent(app.app, deviceId, FeatureDestination.Sharing.TRUNK)
        return Robolectric.buildActivity(SharingFeatureActivity::class.java, intent).setup().get()
    }

    /**
     * Child fragment manager of the sharing nav host, which holds both the time picker dialog and
     * the current screen.
     */
    private fun Activity.screens() =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_sharing)!!.childFragmentManager

    @Test
    fun `the trunk is shared until the chosen time and then shown as already shared`() {
        app.registerAndSignIn("courier@example.com", PASSWORD)
        val deviceId = app.addAndSelectDevice("310103").id
        val activity = trunkScreen(deviceId)
        // The form takes input once the screen's check for a link in force has answered: it then shows the default time.
        app.awaitMain(30) { activity.shown(R.id.name) && activity.findViewById<TextView>(R.id.expirationTime)!!.run { isShown && text.isNotEmpty() } }

        activity.findViewById<TextView>(R.id.name)!!.text = "Blue wagon"
        activity.findViewById<View>(R.id.expirationTime)!!.performClick()
        // The picker counts as ready once its fragment exists and has a view.
        app.awaitMain(30) { activity.screens().fragments.any { it is TrunkTimePickerDialogFragment && it.view != null } }
        val picker = activity.screens().fragments.filterIsInstance<TrunkTimePickerDialogFragment>().single().requireView()
        // The day value 2 matches the two days added to the Calendar below.
        picker.findViewById<NumberPicker>(R.id.accessDayPicker)!!.value = 2
        // The last hour of a day is in the hour picker's range whatever the day and the time now.
        picker.findViewById<NumberPicker>(R.id.accessHoursPicker)!!.value = 23
        picker.findViewById<NumberPicker>(R.id.accessMinutesPicker)!!.value = 30
        picker.findViewById<View>(R.id.done)!!.performClick()
        // Expected expiry: today plus two days at 23:30:00.000 in the default time zone. For
        // example, a run at 10:15 on a Monday expects Wednesday at 23:30.
        val until = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 2); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        // Formatted in the default locale as weekday, day, month and 24-hour time, to match the
        // field's text exactly.
        val shownUntil = SimpleDateFormat("EE, dd MMM HH:mm", Locale.getDefault()).format(until.time)
        // The field shows the chosen time only after the dialog's done tap has been handled.
        app.awaitMain(30) { activity.findViewById<TextView>(R.id.expirationTime)!!.text.toString() == shownUntil }

        activity.findViewById<View>(R.id.allowAccess)!!.performClick()
        app.awaitMain(30) { activity.shown(R.id.accept) }
        // allowAccess brings up a confirmation, and its accept button creates the link.
        activity.findViewById<View>(R.id.accept)!!.performClick()

        app.awaitMain(30) { activity.screens().primaryNavigationFragment is TrunkAlreadySharedFragment && activity.shown(R.id.link) }
        // The cast fails unless the stored link is an ItemTrunkLinkCommon. Its link must match the
        // one on screen, and its description must match the typed name.
        val link = app.app.appComponent.trunkInteractor.getExistingLink(deviceId).blockingGet() as ItemTrunkLinkCommon
        assertEquals(link.link, activity.findViewById<TextView>(R.id.link)!!.text.toString())
        assertEquals("Blue wagon", link.description)

        // Opened again, the trunk screen goes straight to the link that is in force.
        val again = trunkScreen(deviceId)
        app.awaitMain(30) { again.screens().primaryNavigationFragment is TrunkAlreadySharedFragment && again.shown(R.id.link) }
        assertEquals(link.link, again.findViewById<TextView>(R.id.link)!!.text.toString())
    }
}
