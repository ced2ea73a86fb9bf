/*
 * Singleton BleSerialState; equality checks only the type, and the hash comes from the class,
 * which keeps the two consistent.
 */
package ru.bravania.sdk.wizard.domain.model

object BleSerialStateNone : BleSerialState() {

    override fun equals(other: Any?): Boolean {
        return other is BleSerialStateNone
    }

    override fun hashCode(): Int {
        return BleSerialStateNone::class.hashCode()
    }

    override fun toString(): String {
        return "BleSerialStateNone"
    }
}
