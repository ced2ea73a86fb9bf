/*
 * Holds the values shown for a SIM card and derives one error from which fields are empty.
 */
package ru.bravania.app.feature.device.sim.model

data class SimInfo(
    val headerVisible: Boolean,
    val active: Boolean,
    val phone: SimNumber,
    val balance: Int,
    val currency: String,
    val operator: SimOperator,
    val lastUpdate: SimLastUpdate,
    val paymentUrl: SimPaymentUrl,
    val slot: SimSlot,
    val lowBalance: Boolean
) {
    /**
     * A missing phone number outranks a missing payment URL, so a record lacking both reports
     * NO_PHONE_NUMBER.
     */
    val error = when {
        phone is SimNumberEmpty -> SimError.NO_PHONE_NUMBER
        paymentUrl is SimPaymentUrlEmpty -> SimError.NO_PAYMENT_URL
        else -> SimError.EMPTY
    }
}
