package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Step holding a beacon type choice; it keeps the inherited completed value, which is true even
 * for NONE.
 */
data class NodeBeaconType(
    @SerializedName("type")
    val type: Type = Type.NONE
) : Node() {

    enum class Type {
        M13,
        M15_M17,
        NONE
    }
}
