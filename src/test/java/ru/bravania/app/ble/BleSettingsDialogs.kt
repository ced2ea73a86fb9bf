package ru.bravania.app.ble

import android.view.View
import androidx.fragment.app.DialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.WizardScreen

/** The Bluetooth settings dialog (BLE tags of the 6th generation) over the wizard's step, or null. */
internal fun WizardScreen.bleSettingsDialog(): DialogFragment? =
    step.childFragmentManager.findFragmentByTag("BleSettingsV6DialogFragment") as DialogFragment?

/** Taps the Bluetooth terms step's info and returns the Bluetooth settings dialog's view once it shows. */
internal fun WizardScreen.openBleSettingsDialog(): View {
    tap(R.id.infoLayout)
    await { bleSettingsDialog()?.dialog?.isShowing == true }
    return bleSettingsDialog()!!.requireView()
}
