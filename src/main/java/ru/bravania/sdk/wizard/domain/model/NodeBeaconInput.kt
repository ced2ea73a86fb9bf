/*
 * Holds beacon form data that Gson serializes under the annotated keys, with a completion check
 * over some of its fields.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeBeaconInput(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("pass")
    val pass: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("imei")
    val imei: String = "",
    @SerializedName("input_state")
    val state: InputState = InputStateNone
) : Node() {

    /**
     * True only with a non-empty name, an imei of exactly 15 characters and a phone that matches
     * PHONE_PATTERN in full; pass and state are not checked.
     */
    override val completed: Boolean
        get() = name.isNotEmpty()
            && imei.isNotEmpty() && imei.length == 15
            && phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
