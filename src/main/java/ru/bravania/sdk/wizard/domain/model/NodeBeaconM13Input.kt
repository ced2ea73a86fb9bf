/*
 * Holds beacon form data without a password, serialized under the annotated keys and checked the
 * same way as NodeBeaconInput.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeBeaconM13Input(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("imei")
    val imei: String = "",
    @SerializedName("input_state")
    val state: InputState = InputStateNone
) : Node() {

    /**
     * An imei of 14 or 16 characters makes this false, and phone must match PHONE_PATTERN as a
     * whole, not just contain a match.
     */
    override val completed: Boolean
        get() = name.isNotEmpty()
            && imei.isNotEmpty() && imei.length == 15
            && phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
