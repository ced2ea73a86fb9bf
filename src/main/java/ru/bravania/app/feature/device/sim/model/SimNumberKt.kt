/*
 * Converts the SDK phone number into the app's SimNumber; any SDK subtype other than
 * SDKSimNumberImpl becomes SimNumberEmpty.
 */
package ru.bravania.app.feature.device.sim.model

import ru.bravania.sdk.device.domain.model.SimNumber as SDKSimNumber
import ru.bravania.sdk.device.domain.model.SimNumberImpl as SDKSimNumberImpl

internal fun SDKSimNumber.parsePhoneNumber(): SimNumber =
    when (this) {
        is SDKSimNumberImpl -> SimNumberImpl(number = number)
        else -> SimNumberEmpty
    }
