/*
 * Holds phone, pass and an SMS state that defaults to COMPOSE, and derives a command text from the
 * pass.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeBeaconMonitoring(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("pass")
    val pass: String,
    @SerializedName("sms_state")
    val state: SmsState = SmsState.COMPOSE
) : Node() {

    /**
     * This is built once from pass at construction, so pass "p1" gives "p1MON+"; copy with a new
     * pass rebuilds it, but it stays out of equals and hashCode.
     */
    val cmd: String = "${pass}MON+"

    /**
     * Only phone decides completion.
     */
    override val completed: Boolean
        get() = phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
