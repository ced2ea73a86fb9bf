/*
 * Balance variant carrying the same fields as BalanceLow; callers tell the two apart only by
 * class.
 */
package ru.bravania.sdk.device.domain.model

data class BalanceOk(
    override val type: Balance.Type ,
    override val operator: Balance.Operator ,
    override val value :BalanceValue,
    override val currency:String,
    override val  timestamp:Timestamp,
    override val paymentUrl : PaymentUrl,
    override val slot: SimSlot,
    override val number: SimNumber
): Balance()
