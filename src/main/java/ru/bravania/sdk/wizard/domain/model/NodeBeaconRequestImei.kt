/*
 * A request step built from a phone and a password, complete once the phone matches the shared
 * pattern.
 */
package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

data class NodeBeaconRequestImei(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("pass")
    val pass: String
) : Node() {
    /**
     * Built once at construction: pass "1234" gives "1234INFO".
     */
    val cmd: String = "${pass}INFO"

    override val completed: Boolean
        get() = phone.isNotEmpty() && PHONE_PATTERN.matcher(phone).matches()
}
