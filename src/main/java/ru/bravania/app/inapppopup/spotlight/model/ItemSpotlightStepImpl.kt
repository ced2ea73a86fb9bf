/*
 * View model of a concrete spotlight step: its type and its index within a sequence of count
 * steps.
 */
package ru.bravania.app.inapppopup.spotlight.model

import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

data class ItemSpotlightStepImpl(
        val step: SpotlightStepType,
        val index: Int,
        val count: Int
): ItemSpotlightStep()
