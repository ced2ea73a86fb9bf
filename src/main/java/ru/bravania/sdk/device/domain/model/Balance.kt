/*
 * Sealed base for a SIM balance reading: operator, type, amount, currency, timestamp, payment
 * link, slot and number. BalanceLow and BalanceOk extend it with identical fields.
 */
package ru.bravania.sdk.device.domain.model

sealed class Balance {

    enum class Type { ACTIVE, STAND_BY, UNEXPECTED }

    enum class Operator { MEGAFON, MTS, TELE2, BEELINE, UNDEFINED }

    abstract val type: Type
    abstract val operator: Operator
    abstract val value: BalanceValue
    abstract val currency: String
    abstract val timestamp: Timestamp
    abstract val paymentUrl: PaymentUrl
    abstract val slot: SimSlot
    abstract val number: SimNumber
}
