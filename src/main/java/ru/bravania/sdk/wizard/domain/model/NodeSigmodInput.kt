package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Step holding a name, phone, PIN and input state; phone has no default, so every construction
 * must supply it.
 */
data class NodeSigmodInput(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String,
    @SerializedName("pin")
    val pin: String = "",
    @SerializedName("input_state")
    val state: InputState = InputStateNone
) : Node() {
    /**
     * The state is ignored; for example, a valid phone with an empty PIN stays incomplete.
     */
    override val completed: Boolean
        get() = name.isNotEmpty() && pin.isNotEmpty()
                && phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
