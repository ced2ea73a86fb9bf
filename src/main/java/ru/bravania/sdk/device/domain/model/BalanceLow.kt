/*
 * Balance variant with exactly the fields of BalanceOk; only its class sets it apart.
 */
package ru.bravania.sdk.device.domain.model

data class BalanceLow(
    override val type: Balance.Type ,
    override val operator: Balance.Operator ,
    override val value :BalanceValue,
    override val currency:String,
    override val  timestamp:Timestamp,
    override val paymentUrl : PaymentUrl,
    override val slot: SimSlot,
    override val number: SimNumber
): Balance()
