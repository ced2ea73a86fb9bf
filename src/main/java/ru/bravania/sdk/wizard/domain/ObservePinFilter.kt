package ru.bravania.sdk.wizard.domain

import ru.bravania.sdk.wizard.domain.model.Pin

internal object ObservePinFilter : (Pin) -> Boolean {

    /**
     * Drops SMS results whose sender address or PIN is empty.
     */
    override fun invoke(it: Pin): Boolean = it.address.isNotEmpty() && it.pin.isNotEmpty()
}
