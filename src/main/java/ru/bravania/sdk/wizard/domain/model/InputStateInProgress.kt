/*
 * Singleton InputState; equals accepts any instance of this type, and hashCode uses the class hash
 * to stay consistent with it.
 */
package ru.bravania.sdk.wizard.domain.model

object InputStateInProgress : InputState() {
    override fun equals(other: Any?): Boolean {
        return other is InputStateInProgress
    }

    override fun hashCode(): Int {
        return InputStateInProgress::class.hashCode()
    }

    override fun toString(): String {
        return "InputStateInProgress"
    }
}
