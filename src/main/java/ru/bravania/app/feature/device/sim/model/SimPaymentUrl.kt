package ru.bravania.app.feature.device.sim.model

/**
 * Where the SIM's balance is topped up, if the server gives a page.
 */
sealed class SimPaymentUrl

object SimPaymentUrlEmpty : SimPaymentUrl()

data class SimPaymentUrlImpl(val url: String) : SimPaymentUrl()
