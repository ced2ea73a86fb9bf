/*
 * Four sealed value types, each wrapping one raw value; BalanceValue alone also has an empty
 * object for a balance that is not known.
 */
package ru.bravania.sdk.device.domain.model

sealed class BalanceValue

object BalanceValueEmpty : BalanceValue()

data class BalanceValueInt(val value: Int) : BalanceValue()

sealed class PaymentUrl

data class PaymentUrlImpl(val url: String) : PaymentUrl()

sealed class SimSlot

data class SimSlotImpl(val slot: Int) : SimSlot()

sealed class SimNumber

data class SimNumberImpl(val number: String) : SimNumber()
