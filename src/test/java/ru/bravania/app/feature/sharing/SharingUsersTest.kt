/*
 * Drives the device-sharing screen under Robolectric: each test registers accounts, adds a device,
 * opens the users screen, fills in a login and rights, and then checks two things, the shares held
 * by the sharing interactor and the rows the active list draws. usersScreen has to run first,
 * because it returns only once the email field shows. openAccessFor then types, ticks, allows and
 * accepts, in that order, but it does not wait for the share to finish. Every later check
 * therefore polls through app.awaitMain until both the store and the list agree.
 */
package ru.bravania.app.feature.sharing

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.shown
import ru.bravania.app.AppUnderTest
import ru.bravania.app.rowShowing
import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.sdk.sharing.domain.model.Role

/**
 * Every account in these tests is registered and signed in with this one password.
 */
private const val PASSWORD = "Secret42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SharingUsersTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * AppUnderTest and its own application and wait helpers.
     */
    private val app = AppUnderTest()

    /** The user-sharing screen of the device, reached from the sharing feature's first screen. */
    private fun usersScreen(deviceId: Long): Activity {
        // The intent carries deviceId, so this screen and the later shares(deviceId) reads address
        // the same device.
        val intent = FeatureLauncher.sharingComponentIntent(app.app, deviceId, FeatureDestination.Sharing.ROOT)
        // setup() runs the activity through create, start and resume, so its views are attached
        // before the first wait.
        val activity = Robolectric.buildActivity(SharingFeatureActivity::class.java, intent).setup().get()
        // The root screen has to show usersLayout before it is clicked. Otherwise the click would
        // be made on a screen that is still loading.
        app.awaitMain(30) { activity.shown(R.id.usersLayout) }
        activity.findViewById<View>(R.id.usersLayout)!!.performClick()
        // The email field showing is the sign that the users screen is ready for openAccessFor.
        app.awaitMain(30) { activity.shown(R.id.emailEdit) }
        return activity
    }

    /**
     * Each id in rights gets exactly one performClick, in the order given. An empty rights list
     * clicks nothing, and a right that is already ticked is clicked again anyway.
     */
    private fun Activity.openAccessFor(login: String, vararg rights: Int) {
        findViewById<TextView>(R.id.emailEdit)!!.text = login
        rights.forEach { findViewById<View>(it)!!.performClick() }
        // The predicate is already true, so this call is made only for the main-thread work it
        // lets run between the right clicks and allowAccess.
        app.awaitMain(30) { true }
        findViewById<View>(R.id.allowAccess)!!.performClick()
        // The accept button appears only after allowAccess has been pressed. Clicking it is what
        // sends the share.
        app.awaitMain(30) { shown(R.id.accept) }
        findViewById<View>(R.id.accept)!!.performClick()
    }

    /**
     * The list is measured and laid out at exactly 1000 by 2000 pixels so it has a size and binds
     * rows; only then can findViewHolderForAdapterPosition return one. The layout is redone on
     * every call, so a reloaded adapter is laid out again.
     */
    private fun Activity.sharedRows(): RecyclerView = findViewById<RecyclerView>(R.id.activeList)!!.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /**
     * Reads the stored shares straight from the sharing interactor and blocks until its single
     * completes. This store is what the tests compare against the on-screen list.
     */
    private fun shares(deviceId: Long) =
        app.app.appComponent.sharingInteractor.getUsersWithSharedDevice(deviceId).blockingGet().sharedInfo

    /**
     * The owner shares one device with a second registered account, ticking two rights, checks the
     * stored roles and the listed row, and then withdraws the share.
     */
    @Test
    fun `a device is shared with a user by login with the chosen rights, and withdrawn`() {
        app.registerAndSignIn("owner@example.com", PASSWORD)
        val deviceId = app.addAndSelectDevice("310101").id
        // The guest account must exist for the share to go through. The owner then logs in again,
        // because the screen below acts on the owner's device.
        app.registerSignedOut("guest@example.com", PASSWORD)
        app.app.appComponent.authInteractor.login("owner@example.com", PASSWORD).blockingAwait()
        // Blocks until the device list has at least one device. If none arrives within 20 seconds,
        // timeout makes blockingFirst throw.
        app.app.appComponent.userInteractor.getDevices().timeout(20, TimeUnit.SECONDS).filter { it.all.isNotEmpty() }.blockingFirst()
        val activity = usersScreen(deviceId)

        // control and location are ticked here, and the assertion below expects USER on top of
        // them.
        activity.openAccessFor("guest@example.com", R.id.control, R.id.location)

        // Both conditions are needed: the store can hold the share before the list has reloaded
        // with its single row.
        app.awaitMain(30) { shares(deviceId).isNotEmpty() && activity.sharedRows().adapter?.itemCount == 1 }
        // Monitoring (USER) comes with every share; the rest are the rights that were ticked.
        assertEquals(setOf(Role.USER, Role.CONTROL, Role.LOCATION), shares(deviceId).single().roles.map { it.role }.toSet())
        // This awaitMain has no timeout argument, so it uses the helper's default.
        app.awaitMain {
            activity.sharedRows().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString() == "guest@example.com"
        }
        // Shared for the first interval offered, an hour: it ends an hour from now (to the minute, either side).
        val inAnHour = (-60..60 step 60).map { activity.getString(R.string.access_control_lifetime, (System.currentTimeMillis() / 1000 + 3600 + it).parseExpirationTime()) }
        assertTrue(activity.sharedRows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.timeInterval)!!.text.toString() in inAnHour)

        // The remove button is on the first row, which is the only row.
        activity.sharedRows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove)!!.performClick()
        // The withdrawal question, an alert with buttons (the progress dialog, also an AlertDialog, has none).
        app.awaitMain(30) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.isShown == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The withdrawal counts as done only once the store is empty and the list shows zero rows.
        app.awaitMain(30) { shares(deviceId).isEmpty() && activity.sharedRows().adapter?.itemCount == 0 }
    }

    /**
     * The unlimited choice is found in the interval picker by its row text and accepted before the
     * share is sent.
     */
    @Test
    fun `a device shared with no time limit is listed as unlimited`() {
        app.registerSignedOut("friend@example.com", PASSWORD)
        app.registerAndSignIn("generous@example.com", PASSWORD)
        val deviceId = app.addAndSelectDevice("310103").id
        val activity = usersScreen(deviceId)

        // accessTime opens the interval picker as a dialog.
        activity.findViewById<View>(R.id.accessTime)!!.performClick()
        val notLimited = activity.getString(R.string.not_limited)
        var row: View? = null
        app.awaitShown {
            // The last dialog still showing is the picker. rowShowing returns null until a row
            // with that text is bound, which keeps awaitShown polling.
            row = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<RecyclerView>(R.id.recyclerView)?.rowShowing(notLimited)
            row != null
        }
        row!!.performClick()
        // Clicking accept in that same dialog confirms the choice. The row click alone only
        // selects it.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.accept)!!.performClick()
        activity.openAccessFor("friend@example.com", R.id.control)

        // The first row's timeInterval text must equal the unlimited string exactly.
        val unlimited = activity.getString(R.string.access_control_lifetime_unlimited)
        app.awaitMain(30) {
            activity.sharedRows().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.timeInterval)?.text?.toString() == unlimited
        }
    }

    /**
     * The first share uses one day. Afterwards the screen is back on one hour, and the picker
     * shows the one-hour row checked.
     */
    @Test
    fun `after a share the interval picker opens with the interval the screen shows ticked`() {
        app.registerSignedOut("daily@example.com", PASSWORD)
        app.registerAndSignIn("lender@example.com", PASSWORD)
        val deviceId = app.addAndSelectDevice("310104").id
        val activity = usersScreen(deviceId)
        val oneHour = activity.getString(R.string.for_one_hour)
        // Each call clicks accessTime again, so the picker is reopened and the row is looked up
        // afresh. The caller either clicks the returned row or reads its radio button.
        fun pickerRow(name: String): View {
            activity.findViewById<View>(R.id.accessTime)!!.performClick()
            var row: View? = null
            app.awaitShown {
                row = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<RecyclerView>(R.id.recyclerView)?.rowShowing(name)
                row != null
            }
            return row!!
        }
        // One day is picked, not the first interval, so that the reset to one hour after the share
        // can be seen.
        pickerRow(activity.getString(R.string.for_one_day)).performClick()
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.accept)!!.performClick()
        activity.openAccessFor("daily@example.com", R.id.control)
        // Shared, the list reloaded, and the screen back on the first interval for the next user.
        app.awaitShown(30) {
            activity.sharedRows().adapter?.itemCount == 1 && activity.findViewById<TextView>(R.id.accessTimeValue)!!.text.toString() == oneHour
        }

        // The one-hour row's itemBtn radio is checked, which matches the accessTimeValue text read
        // above.
        assertTrue(pickerRow(oneHour).findViewById<RadioButton>(R.id.itemBtn)!!.isChecked)
    }

    @Test
    fun `after a share with every right, select all ticks every right again`() {
        app.registerSignedOut("trusted@example.com", PASSWORD)
        app.registerAndSignIn("open-handed@example.com", PASSWORD)
        val deviceId = app.addAndSelectDevice("310120").id
        val activity = usersScreen(deviceId)
        // The six right checkboxes, checked as a whole list both when cleared and when ticked
        // again.
        val rights = listOf(R.id.controlCheckBox, R.id.locationCheckBox, R.id.historyCheckBox,
            R.id.drivingScoreCheckBox, R.id.settingsCheckBox, R.id.notificationsCheckBox)

        // selectBtn is passed as a right, so a single click ticks all six before the share is
        // sent.
        activity.openAccessFor("trusted@example.com", R.id.selectBtn)
        // After the share the screen clears every right, so none of the six may still be ticked.
        app.awaitMain(30) { shares(deviceId).isNotEmpty() && rights.none { activity.findViewById<CheckBox>(it)!!.isChecked } }

        // The always-true wait lets the click take effect before all six boxes are checked.
        activity.findViewById<View>(R.id.selectBtn)!!.performClick()
        app.awaitMain { true }
        assertTrue(rights.all { activity.findViewById<CheckBox>(it)!!.isChecked })
    }

    /**
     * Only the sender's account is registered, so the login typed in has no account behind it.
     */
    @Test
    fun `sharing with a login that no account has is refused and shares nothing`() {
        app.registerAndSignIn("lonely@example.com", PASSWORD)
        val deviceId = app.addAndSelectDevice("310102").id
        val activity = usersScreen(deviceId)

        activity.openAccessFor("nobody@example.com", R.id.control)

        // Waits for any toast at all, then compares its text with the error string from the app
        // module's own resources.
        app.awaitMain(30) { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(ru.bravania.app.R.string.error_has_occured), ShadowToast.getTextOfLatestToast())
        // Nothing is stored and the list shows zero rows. A null adapter would give null here and
        // fail the assertEquals.
        assertTrue(shares(deviceId).isEmpty())
        assertEquals(0, activity.sharedRows().adapter?.itemCount)
    }
}
