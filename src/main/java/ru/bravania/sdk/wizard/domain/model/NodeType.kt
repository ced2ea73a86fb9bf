package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Step holding the chosen device type, complete once the type is anything but NONE.
 */
data class NodeType(
    @SerializedName("type")
    val type: Type = Type.NONE
) : Node() {
    enum class Type {
        SIGMOD,
        BEACON,
        REG_BLE,
        NONE
    }

    override val completed: Boolean
        get() = type != Type.NONE
}
