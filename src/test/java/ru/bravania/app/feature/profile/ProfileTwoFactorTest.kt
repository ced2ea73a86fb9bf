/*
 * Robolectric test that turns two-factor sign-in on and then off from the profile feature's
 * security screen. The setup goes through the interactors, not the UI: a user signs in, a device
 * is added, and a phone is added and confirmed with the outbox's last code for that number. The
 * test taps the two-factor row, picks the phone in the picker dialog and accepts. The profile's
 * twoFactorAuthContactId must then be that phone. A second tap opens a code dialog, and the texted
 * code turns the feature off. Both dialogs are found by tag in the profile nav host's child
 * fragment manager.
 */
package ru.bravania.app.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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
import ru.bravania.app.feature.profile.twofactor.TwoFactorViewModel
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.sdk.profile.domain.model.ContactPhone
import ru.bravania.sdk.profile.domain.model.ContactType

private const val PASSWORD = "Secret42"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTwoFactorTest {

    private val app = AppUnderTest()

    /**
     * Returns null while no fragment has the tag. The !! fails instead when the nav host itself is
     * missing.
     */
    private fun Activity.dialog(tag: String) =
        (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_profile)!!
            .childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** A confirmed phone, added as the contact screens add it. */
    private fun addConfirmedPhone(phone: String): Long {
        val profile = app.app.appComponent.profileInteractor
        val id = profile.addContact(ContactType.PHONE, phone).blockingGet()
        // blockingAwait finishes the confirmation before the id is returned, so the phone is
        // already confirmed when the screen loads contacts.
        profile.confirmContact(id, app.standIns.outbox.lastCode(phone)!!).blockingAwait()
        return id
    }

    /**
     * Read fresh on every call. Null means no contact is set for two-factor sign-in.
     */
    private fun authContact() = app.app.appComponent.profileInteractor.getProfile().blockingGet().twoFactorAuthContactId

    @Test
    fun `two-factor sign-in is turned on with a confirmed phone and off with the texted code`() {
        app.registerAndSignIn("twofactor@example.com", PASSWORD)
        app.addDevice("310101")
        val phoneId = addConfirmedPhone("79005550011")
        val intent = Intent().setClassName(app.app, "ru.bravania.app.feature.profile.ProfileFeatureActivity")
            .putExtra(FeatureDestination.NAME, FeatureDestination.Profile.ROOT as Parcelable)
        val activity = Robolectric.buildActivity(ProfileFeatureActivity::class.java, intent).setup().get()
        app.awaitMain(30) { activity.shown(R.id.securityLayout) }
        activity.findViewById<View>(R.id.securityLayout)!!.performClick()
        // The screen loads the contacts on its own thread; a tap before they land finds no phone and offers to add one.
        app.awaitMain(30) { activity.shown(R.id.twoFactorLayout) && ViewModelProvider(activity)[TwoFactorViewModel::class.java].confirmedPhoneList.value?.isNotEmpty() == true }
        val switch = activity.findViewById<SwitchCompat>(R.id.twoFactorSwitch)!!
        // The switch starts off, because no contact has been chosen yet.
        assertTrue(!switch.isChecked)

        activity.findViewById<View>(R.id.twoFactorLayout)!!.performClick()
        // Waits until the picker's list has exactly one row, the confirmed phone added above.
        app.awaitMain(30) { activity.dialog("PhonePickerDialogFragment")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        val picker = activity.dialog("PhonePickerDialogFragment")!!.requireView()
        // Measuring and laying out the list at 1000 by 1000 makes RecyclerView create item views.
        // Without them, findViewHolderForAdapterPosition returns null.
        picker.findViewById<RecyclerView>(R.id.recyclerView)!!.run { measure(0, 0); layout(0, 0, 1000, 1000) }
        picker.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.awaitMain(30) { true }
        picker.findViewById<View>(R.id.accept)!!.performClick()
        app.awaitMain(30) { switch.isChecked }
        // The chosen phone's id must now be the profile's two-factor contact.
        assertEquals(phoneId, authContact())

        activity.findViewById<View>(R.id.twoFactorLayout)!!.performClick()
        // With the feature on, the same row opens the code dialog instead of the picker.
        app.awaitMain(30) { activity.dialog("EnterSmsCodeDialogFragment")?.view?.isShown == true }
        val codeDialog = activity.dialog("EnterSmsCodeDialogFragment")!!.requireView()
        codeDialog.findViewById<TextView>(R.id.smsCode)!!.text = app.standIns.outbox.lastCode("79005550011")
        codeDialog.findViewById<View>(R.id.accept)!!.performClick()
        app.awaitMain(30) { !switch.isChecked }
        assertEquals(null, authContact())
        // Turning the feature off must leave no phone contact marked secure.
        assertTrue(app.app.appComponent.profileInteractor.getContacts().blockingGet().filterIsInstance<ContactPhone>().none { it.secure })
    }
}
