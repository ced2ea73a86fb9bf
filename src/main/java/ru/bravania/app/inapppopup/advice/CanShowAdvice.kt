/*
 * Wraps the advice popup as an InAppPopup. Its descriptor pairs the availability manager with a
 * fragment provider and Priority.VERY_LOW. When the provider is called, it looks in the given
 * credentials for an AdviceAdditionalCredentials entry and hands it to
 * AdviceFragment.showIfNecessary, which makes the final choice about showing.
 */
package ru.bravania.app.inapppopup.advice

import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.launchSource
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AdviceAdditionalCredentials
import ru.bravania.app.inapppopup.model.FragmentProvided
import ru.bravania.app.inapppopup.model.InAppPopupDescriptor
import ru.bravania.app.inapppopup.model.Priority

class CanShowAdvice(adviceAvailabilityManager: AdviceAvailabilityManager) : InAppPopup {

    /**
     * Each showing adds a new AdviceFragment into the container that the screen's
     * AdviceAdditionalCredentials name; without them nothing is shown.
     */
    override val descriptor = InAppPopupDescriptor(
            adviceAvailabilityManager,
            object : FragmentProvided {
                override fun showIfNecessary(credentials: Array<AdditionalCredentials>) {
                    credentials.launchSource<AdviceAdditionalCredentials>()
                        ?.let { AdviceFragment.showIfNecessary(it) }
                }
            },
            Priority.VERY_LOW
    )
}
