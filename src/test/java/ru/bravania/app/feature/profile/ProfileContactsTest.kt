/*
 * Tests the contact list of the profile: adding, confirming and removing phones and e-mails,
 * refusing a wrong code, refusing to remove the only confirmed e-mail, and keeping a single code
 * dialog across recreation. Each test but the last reaches the list through contactList, which
 * signs a fresh account in and clicks from the account screen to ContactsFragment. Codes are read
 * from the outbox by phone number or e-mail. Results are checked both on screen, after the forced
 * layout in texts, and in the profile interactor's contact list. Row actions go straight to the
 * fragment's onItemClick with a menu item inflated from the row menu.
 */
package ru.bravania.app.feature.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.textfield.TextInputLayout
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
import ru.bravania.app.appComponent
import ru.bravania.app.feature.profile.contacts.ContactsFragment
import ru.bravania.app.feature.profile.contacts.ItemContact
import ru.bravania.app.feature.profile.contacts.ItemEmail
import ru.bravania.app.feature.profile.contacts.ItemPhone
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.textsShown
import ru.bravania.sdk.profile.domain.model.ContactEmail
import ru.bravania.sdk.profile.domain.model.ContactPhone

/**
 * Shared by every account these tests register.
 */
private const val PASSWORD = "Secret42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileContactsTest {

    private val app = AppUnderTest()

    private fun profileScreen(): Activity {
        // The root destination goes in as a Parcelable extra under FeatureDestination.NAME, and
        // setup() takes the activity to resumed before it is returned.
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.profile.ProfileFeatureActivity")
            .putExtra(FeatureDestination.NAME, FeatureDestination.Profile.ROOT as Parcelable)
        return Robolectric.buildActivity(ProfileFeatureActivity::class.java, intent).setup().get()
    }

    /**
     * The fragment manager inside the profile nav host, which holds the screens and their dialog
     * fragments.
     */
    private fun Activity.screens() =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_profile)!!.childFragmentManager

    /**
     * The primary navigation fragment is the screen shown; the !! fails if none is set.
     */
    private fun Activity.current(): Fragment = screens().primaryNavigationFragment!!

    /**
     * Null when no fragment with this tag is attached.
     */
    private fun Activity.dialog(tag: String) = screens().findFragmentByTag(tag) as DialogFragment?

    private fun contacts() = app.app.appComponent.profileInteractor.getContacts().blockingGet()

    /** The contact list, opened from the account screen. */
    private fun contactList(email: String): Activity {
        // Every caller passes a different e-mail, so each test starts from a fresh account.
        app.registerAndSignIn(email, PASSWORD)
        val activity = profileScreen()
        app.awaitMain(30) { activity.shown(R.id.contactsLayout) }
        activity.findViewById<View>(R.id.contactsLayout)!!.performClick()
        // Both the fragment type and the add button are awaited, since callers click the button
        // right after the return.
        app.awaitMain(30) { activity.current() is ContactsFragment && activity.shown(R.id.floatingActionAdd) }
        return activity
    }

    /** Adds a phone through the floating menu and the add-phone screen, up to the code dialog. */
    private fun Activity.addPhone(phone: String): DialogFragment {
        // The add button opens a floating menu, and its phone item is clicked after a wait.
        findViewById<View>(R.id.floatingActionAdd)!!.performClick()
        // An always-true condition: the call is made only for what awaitMain does before its first
        // check.
        app.awaitMain(30) { true }
        findViewById<View>(R.id.floatingActionAddPhone)!!.performClick()
        app.awaitMain(30) { shown(R.id.phoneEdit) }
        // The number is typed as given, plus sign included.
        findViewById<TextView>(R.id.phoneEdit)!!.text = phone
        findViewById<View>(R.id.addPhone)!!.performClick()
        // Done once the dialog fragment found by this tag has a view that is shown.
        app.awaitMain(30) { dialog("ConfirmSmsDialogFragment")?.view?.isShown == true }
        return dialog("ConfirmSmsDialogFragment")!!
    }

    private fun DialogFragment.enterCode(code: String) {
        // The code is typed into the dialog's own view, then accept is pressed.
        requireView().findViewById<TextView>(R.id.codeEdit)!!.text = code
        requireView().findViewById<View>(R.id.accept)!!.performClick()
    }

    /** Picks an action of a contact row's menu, as the row's popup hands it to the list. */
    private fun Activity.pickRowAction(item: ItemContact, action: Int) {
        // The popup is only inflated, never shown; it supplies a real MenuItem for the action id.
        val menu = PopupMenu(this, window.decorView).apply { inflate(R.menu.menu_profile_contacts_item) }.menu
        (current() as ContactsFragment).onItemClick(0, menu.findItem(action), item)
        // An always-true condition: the call is made only for what awaitMain does before its first
        // check, so the caller can then read the alert.
        app.awaitMain(30) { true }
    }

    /** The texts shown once the screen is laid out (the list makes its rows on layout). */
    private fun Activity.texts(): List<String> {
        // EXACTLY specs of 1080 by 1920 lay out the whole window, so the RecyclerView makes rows
        // for its items and their texts can be collected.
        window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return textsShown()
    }

    /**
     * An unchecked cast: callers use it right after an action that raises an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun `a phone is added, confirmed with the texted code and removed`() {
        val activity = contactList("phone@example.com")

        val dialog = activity.addPhone("+79001234567")
        // The outbox is keyed by the number without its plus sign: +79001234567 is looked up as
        // 79001234567.
        dialog.enterCode(app.standIns.outbox.lastCode("79001234567")!!)
        // Waits until the list is the current screen again and a row shows the number.
        app.awaitMain(30) { activity.current() is ContactsFragment && activity.texts().any { it.contains("+79001234567") } }
        // single() fails unless exactly one phone is stored.
        val phone = contacts().filterIsInstance<ContactPhone>().single()
        assertTrue(phone.confirmed)

        // The row item is built from the stored contact, with "+" put before the stored number as
        // in the text the row shows.
        activity.pickRowAction(ItemPhone(phone.id, "+${phone.phone}", true, false), R.id.action_delete)
        // The positive button confirms the deletion.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The phone must be gone from both the stored contacts and the screen.
        app.awaitMain(30) { contacts().none { it is ContactPhone } && activity.texts().none { it.contains("+79001234567") } }
    }

    @Test
    fun `a code that doesn't match leaves the phone unconfirmed and says so`() {
        val activity = contactList("wrongcode@example.com")

        val dialog = activity.addPhone("+79007654321")
        val sent = app.standIns.outbox.lastCode("79007654321")!!
        // Any code but the sent one: 111111, or 222222 when 111111 was sent, so the entered code
        // never matches.
        dialog.enterCode(if (sent == "111111") "222222" else "111111")

        val input = dialog.requireView().findViewById<TextInputLayout>(R.id.codeInput)!!
        // The refusal is shown as the code input's error text.
        app.awaitMain(30) { input.error?.toString() == activity.getString(R.string.incorrect_code) }
        // The dialog must still be attached after the refusal.
        assertTrue(dialog.isAdded)
        // The phone is kept, but unconfirmed.
        assertTrue(contacts().filterIsInstance<ContactPhone>().single().confirmed.not())
    }

    @Test
    fun `an e-mail is added, confirmed by its instruction and removed`() {
        val activity = contactList("first@example.com")

        activity.findViewById<View>(R.id.floatingActionAdd)!!.performClick()
        app.awaitMain(30) { true }
        activity.findViewById<View>(R.id.floatingActionAddEmail)!!.performClick()
        app.awaitMain(30) { activity.shown(R.id.emailEdit) }
        activity.findViewById<TextView>(R.id.emailEdit)!!.text = "second@example.com"
        activity.findViewById<View>(R.id.addEmail)!!.performClick()
        // The progress dialog comes and goes first; the answer is the dialog that tells where the instruction went.
        val sent = activity.getString(R.string.instruction_sent_description, "second@example.com")
        app.awaitMain(30) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == sent
        }
        // Closing that alert returns to the list, which must then show the new address.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.awaitMain(30) { activity.current() is ContactsFragment && activity.texts().contains("second@example.com") }

        // The user follows the instruction that the e-mail carries: its code confirms the address.
        val added = contacts().filterIsInstance<ContactEmail>().single { it.email == "second@example.com" }
        // The code is looked up in the outbox by the e-mail address and sent through the
        // interactor, not the UI.
        app.app.appComponent.profileInteractor.confirmContact(added.id, app.standIns.outbox.lastCode("second@example.com")!!).blockingAwait()
        assertTrue(contacts().filterIsInstance<ContactEmail>().single { it.email == "second@example.com" }.confirmed)

        // The row item is built from the stored contact with its e-mail shown as is.
        activity.pickRowAction(ItemEmail(added.id, added.email, true), R.id.action_delete)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The stored contacts are awaited first, then the screen.
        app.awaitMain(30) { contacts().none { it is ContactEmail && it.email == "second@example.com" } }
        app.awaitMain(30) { activity.texts().none { it.contains("second@example.com") } }
    }

    @Test
    fun `removing the only confirmed e-mail is refused and says so`() {
        val activity = contactList("only@example.com")
        // A new account holds exactly one e-mail contact, which single() checks.
        val email = contacts().filterIsInstance<ContactEmail>().single()

        activity.pickRowAction(ItemEmail(email.id, email.email, true), R.id.action_delete)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refusal is a toast with error_unexpected.
        app.awaitMain(30) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_unexpected) }
        // The whole contact list is unchanged: still only that e-mail.
        assertEquals(listOf(email), contacts())
    }

    @Test
    fun `the code dialog of an added phone is shown once after the screen is made again`() {
        // Built here instead of through contactList, because the activity controller is needed for
        // recreate below.
        app.registerAndSignIn("turn@example.com", PASSWORD)
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.profile.ProfileFeatureActivity")
            .putExtra(FeatureDestination.NAME, FeatureDestination.Profile.ROOT as Parcelable)
        val screen = Robolectric.buildActivity(ProfileFeatureActivity::class.java, intent).setup()
        app.awaitMain(30) { screen.get().shown(R.id.contactsLayout) }
        screen.get().findViewById<View>(R.id.contactsLayout)!!.performClick()
        app.awaitMain(30) { screen.get().current() is ContactsFragment && screen.get().shown(R.id.floatingActionAdd) }
        // The returned dialog is not used; only the count after recreation matters.
        screen.get().addPhone("+79005554433")

        // The phone is turned while the code dialog is open.
        screen.recreate()
        // After recreation the dialog is looked up again, in the new activity's fragments.
        app.awaitMain(30) { screen.get().dialog("ConfirmSmsDialogFragment")?.view?.isShown == true }
        // All dialog fragments with this tag are counted: 1 means the restored dialog was not
        // joined by a second one made on recreation.
        assertEquals(1, screen.get().screens().fragments.count { it is DialogFragment && it.tag == "ConfirmSmsDialogFragment" })
    }
}
