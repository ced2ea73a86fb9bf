/*
 * Wraps the rate-app dialog as an InAppPopup whose descriptor bundles the availability manager, a
 * show callback and HIGH priority. When the callback runs, it dismisses any dialog this instance
 * opened before. It then opens a new RateAppDialog on the fragment manager of the first
 * RateAppAdditionalCredentials entry, passing null if there is none.
 */
package ru.bravania.app.inapppopup.rate

import androidx.fragment.app.DialogFragment
import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.FragmentProvided
import ru.bravania.app.inapppopup.model.InAppPopupDescriptor
import ru.bravania.app.inapppopup.model.Priority
import ru.bravania.app.inapppopup.model.RateAppAdditionalCredentials
import ru.bravania.lib.log.SLog

/**
 * [RateAppAvailabilityManager] is required at creating
 */
class CanShowRateApp(
    rateAppAvailabilityManager: RateAppAvailabilityManager
) : InAppPopup {

    /**
     * Holds only the most recently opened dialog, so the next call can dismiss it.
     */
    private var dialog: DialogFragment? = null

    override val descriptor: InAppPopupDescriptor = InAppPopupDescriptor(
        rateAppAvailabilityManager,
        object : FragmentProvided {
            override fun showIfNecessary(credentials: Array<AdditionalCredentials?>) {
                SLog.v("CanShowRateApp", "[showIfNecessary] show rate app")

                dialog?.dismiss()

                dialog = RateAppDialog.open(
                    credentials
                        .filterIsInstance<RateAppAdditionalCredentials>()
                        .firstOrNull()
                        ?.fragmentLaunchSource
                        ?.fm)
            }
        },
        Priority.HIGH)
}
