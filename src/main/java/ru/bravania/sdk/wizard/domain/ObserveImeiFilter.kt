/*
 * Accepts an Imei only if both its address and imei are non-empty.
 */
package ru.bravania.sdk.wizard.domain

import ru.bravania.sdk.wizard.domain.model.Imei

internal object ObserveImeiFilter : (Imei) -> Boolean {

    override fun invoke(imei: Imei): Boolean = imei.address.isNotEmpty() && imei.imei.isNotEmpty()
}
