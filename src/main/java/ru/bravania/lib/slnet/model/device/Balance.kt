/*
 * Maps one balance JSON object onto nullable fields with Gson, so a missing key yields null, and
 * derives two status flags from the state code.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("key") val type: Type?,
    @SerializedName("operator") val operator: Operator?,
    @SerializedName("state") val state: Int?,
    @SerializedName("value") val value: Int?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("url_payment") val paymentUrl: String?,
    @SerializedName("ts") val ts: Long?,
    @SerializedName("slot") val slot: Int?,
    @SerializedName("number") val number: String?
) {

    /**
     * Null or any state other than 2 gives false; state 1 sets only isBalanceLow.
     */
    val isBalanceOk: Boolean
        get() = 2 == state

    val isBalanceLow: Boolean
        get() = 1 == state

    enum class Type {
        ACTIVE, STAND_BY
    }

    enum class Operator {
        MEGAFON, MTS, TELE2, BEELINE, UNDEFINED
    }
}
