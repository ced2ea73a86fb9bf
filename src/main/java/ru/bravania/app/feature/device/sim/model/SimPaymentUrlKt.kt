/*
 * Converts the SDK payment URL into SimPaymentUrlImpl when one is present, otherwise into
 * SimPaymentUrlEmpty.
 */
package ru.bravania.app.feature.device.sim.model

import ru.bravania.sdk.device.domain.model.PaymentUrl
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl

internal fun PaymentUrl.parsePaymentUrl(): SimPaymentUrl =
    when (this) {
        is PaymentUrlImpl -> SimPaymentUrlImpl(url = url)
        else -> SimPaymentUrlEmpty
    }
