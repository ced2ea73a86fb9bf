package ru.bravania.app.inapppopup.spotlight

import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.FragmentProvided
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentials

/**
 * Opens the spotlight tour from the screen's SpotlightAdditionalCredentials, with the view model
 * type they name; without them nothing is shown.
 */
class CanShowSpotlightViewProvider : FragmentProvided {

    override fun showIfNecessary(credentials: Array<AdditionalCredentials>) {
        credentials.filterIsInstance<SpotlightAdditionalCredentials>()
            .firstOrNull()
            ?.let { SpotlightFragment.showIfNecessary(it.fragmentLaunchSource, it.viewModelType) }
    }
}
