/*
 * Holds one phone number, empty by default, and is complete only when it is non-empty and fully
 * matches PHONE_PATTERN.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeBeaconPhone(
    @SerializedName("phone")
    val phone: String = ""
) : Node() {

    override val completed: Boolean
        get() = phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
