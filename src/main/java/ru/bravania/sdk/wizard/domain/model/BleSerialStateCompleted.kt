/*
 * Singleton BleSerialState whose equals, hashCode and toString depend only on its type, so every
 * instance of it compares equal.
 */
package ru.bravania.sdk.wizard.domain.model

object BleSerialStateCompleted : BleSerialState() {
    override fun equals(other: Any?): Boolean {
        return other is BleSerialStateCompleted
    }

    override fun hashCode(): Int {
        return BleSerialStateCompleted::class.hashCode()
    }

    override fun toString(): String {
        return "BleSerialStateCompleted"
    }
}
