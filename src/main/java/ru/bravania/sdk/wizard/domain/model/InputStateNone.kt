/*
 * Singleton InputState that serves as the default input_state of the beacon input nodes, with
 * type-based equality.
 */
package ru.bravania.sdk.wizard.domain.model

object InputStateNone : InputState() {
    override fun equals(other: Any?): Boolean {
        return other is InputStateNone
    }

    override fun hashCode(): Int {
        return InputStateNone::class.hashCode()
    }

    override fun toString(): String {
        return "InputStateNone"
    }
}
