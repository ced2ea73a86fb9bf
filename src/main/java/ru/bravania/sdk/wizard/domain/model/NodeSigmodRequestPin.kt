package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Step holding a phone and a fixed command string, complete once the phone matches the shared
 * pattern.
 */
data class NodeSigmodRequestPin(
    @SerializedName("phone")
    val phone: String = ""
) : Node() {
    /**
     * This is a constant, not a constructor parameter, so copies and equality ignore it.
     */
    @SerializedName("cmd")
    val cmd: String = "00581#"

    override val completed: Boolean
        get() = phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
