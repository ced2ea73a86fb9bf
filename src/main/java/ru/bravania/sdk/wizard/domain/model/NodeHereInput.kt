/*
 * Step holding two phone numbers, serialized as name and phone; it completes only when both match
 * the shared pattern.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeHereInput(
    @SerializedName("name")
    val targetPhone: String = "",
    @SerializedName("phone")
    val ownerPhone: String = "",
    @SerializedName("input_state")
    val state: InputState = InputStateNone
) : Node() {
    override val completed: Boolean
        get() = isPhoneValid(targetPhone) && isPhoneValid(ownerPhone)

    /**
     * Spaces count toward the 8 to 15 characters, so "+7999 123 45" passes.
     */
    private fun isPhoneValid(phone: String) = phone.isNotEmpty()
            && PHONE_PATTERN.matcher(phone).matches()
}
