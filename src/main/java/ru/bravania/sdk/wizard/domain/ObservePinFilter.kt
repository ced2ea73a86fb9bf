/*
 * Accepts a Pin only if both its address and pin are non-empty.
 */
package ru.bravania.sdk.wizard.domain

import ru.bravania.sdk.wizard.domain.model.Pin

internal object ObservePinFilter : (Pin) -> Boolean {

    override fun invoke(pin: Pin): Boolean = pin.address.isNotEmpty() && pin.pin.isNotEmpty()
}
