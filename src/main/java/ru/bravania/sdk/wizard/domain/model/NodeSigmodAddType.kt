package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Step holding how a device is added, by SMS or by activation code, and complete once the choice
 * is not NONE.
 */
data class NodeSigmodAddType(
    @SerializedName("add_type")
    val type: AddType = AddType.NONE
) : Node() {
    override val completed: Boolean
        get() = type != AddType.NONE

    enum class AddType {
        SMS, ACTIVATION_CODE, NONE
    }
}
