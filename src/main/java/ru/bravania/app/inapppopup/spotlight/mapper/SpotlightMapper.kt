/*
 * Turns a domain spotlight step into its view model. A SpotlightStepImpl keeps its type, index and
 * count. Any other SpotlightStep becomes the shared ItemSpotlightStepEmpty object, so callers
 * always get a non-null result and branch on the subtype.
 */
package ru.bravania.app.inapppopup.spotlight.mapper

import ru.gardavex.sdk.spotlight.domain.model.SpotlightStep
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepImpl
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStep
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStepEmpty
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStepImpl

fun SpotlightStep.mapToView() : ItemSpotlightStep {
    return when (this) {
        is SpotlightStepImpl -> {
            ItemSpotlightStepImpl(
                    step = type,
                    index = index,
                    count = count)
        }
        else -> {
            ItemSpotlightStepEmpty
        }
    }
}
