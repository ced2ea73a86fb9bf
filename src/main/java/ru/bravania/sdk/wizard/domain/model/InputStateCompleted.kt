/*
 * Singleton InputState whose equality, hash and string form depend only on its type, so its
 * instances always compare equal.
 */
package ru.bravania.sdk.wizard.domain.model

object InputStateCompleted : InputState() {
    override fun equals(other: Any?): Boolean {
        return other is InputStateCompleted
    }

    override fun hashCode(): Int {
        return InputStateCompleted::class.hashCode()
    }

    override fun toString(): String {
        return "InputStateCompleted"
    }
}
