package ru.bravania.sdk.wizard.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Step holding a chosen action, which stays incomplete until the action differs from NONE.
 */
data class NodeIntro(
    @SerializedName("action")
    val action: Action = Action.NONE
) : Node() {

    enum class Action {
        ADD_NEW_DEVICE,
        TRANSFER_DEVICE,
        HERE,
        NONE
    }

    override val completed: Boolean
        get() = action != Action.NONE
}
