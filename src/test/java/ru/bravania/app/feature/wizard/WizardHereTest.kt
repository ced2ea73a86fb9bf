package ru.bravania.app.feature.wizard

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.wizard.WizardScreen.Companion.count
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.sdk.wizard.domain.model.NodeHereTerms

/**
 * "I'm here": registering a phone to find. The first step hides the option unless the feature
 * configuration offers it (it does not by default), so the wizard is resumed at its first screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WizardHereTest {

    private val app = AppUnderTest()

    @Test
    fun `a phone to find is registered once both numbers are valid, and stands in the device list`() {
        WizardScreen.signIn(app, "here@example.com")
        val wizard = WizardScreen.resumeAt(app, NodeHereTerms, "HereTermsFragment")
        // These steps carry their own buttons instead of the wizard's.
        wizard.await { wizard.forward.visibility == View.GONE }
        (wizard.view<View>(R.id.tryButtonMainText).parent.parent as View).performClick()
        wizard.awaitStep("HereInputFragment")

        // A number without a country code is refused, and the owner field, left empty, gets its
        // own error.
        wizard.type(R.id.targetPhoneEdit, "89001234567")
        wizard.tap(R.id.continueBtn)
        // Errors appear only after the continue tap, so the test waits for the target layout's
        // error to be set.
        wizard.await { wizard.view<TextInputLayout>(R.id.targetPhoneLayout).error != null }
        assertEquals(app.app.getString(R.string.contact_incorrect_phone), wizard.view<TextInputLayout>(R.id.targetPhoneLayout).error.toString())
        assertEquals(app.app.getString(R.string.field_no_name), wizard.view<TextInputLayout>(R.id.ownerPhoneLayout).error.toString())
        assertEquals("HereInputFragment", wizard.step.javaClass.simpleName)

        // The number is given with plus sign, spaces and hyphens, and is accepted.
        wizard.type(R.id.targetPhoneEdit, "+7 900 123-45-67")
        wizard.type(R.id.ownerPhoneEdit, "+79007654321")
        wizard.tap(R.id.continueBtn)
        // Waits up to 20 seconds for the registration to go through and the done step to show.
        wizard.awaitStep("HereDoneFragment", seconds = 20)
        wizard.tap(R.id.continueBtn)
        app.awaitMain { wizard.activity.isFinishing }

        // A new device list activity is started, and it must show exactly one entry, the
        // registered phone.
        val list = app.startDeviceList().findViewById<RecyclerView>(ru.bravania.app.feature.devices.R.id.recyclerView)!!
        app.awaitMain { list.count() == 1 }
    }
}
