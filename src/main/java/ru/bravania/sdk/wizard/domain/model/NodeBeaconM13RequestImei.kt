/*
 * Pairs a phone number with a fixed command string, and is complete once the phone fully matches
 * PHONE_PATTERN.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeBeaconM13RequestImei(
    @SerializedName("phone")
    val phone: String
) : Node() {

    /**
     * This constant does not depend on phone, and as a body property it is left out of equals,
     * hashCode, toString and copy.
     */
    val cmd: String = "IMEI,1234#"

    override val completed: Boolean
        get() = phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
