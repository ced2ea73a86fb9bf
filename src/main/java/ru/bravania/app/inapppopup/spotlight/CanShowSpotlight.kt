/*
 * Registers the spotlight as a low-priority in-app popup, pairing the given availability manager
 * with a new CanShowSpotlightViewProvider inside its descriptor.
 */
package ru.bravania.app.inapppopup.spotlight

import ru.bravania.app.inapppopup.InAppPopup
import ru.bravania.app.inapppopup.model.InAppPopupDescriptor
import ru.bravania.app.inapppopup.model.Priority

class CanShowSpotlight(
    availabilityManager: SpotlightAvailabilityManager
) : InAppPopup {

    override val descriptor = InAppPopupDescriptor(
        availabilityManager = availabilityManager,
        viewProvider = CanShowSpotlightViewProvider(),
        priority = Priority.LOW
    )
}
