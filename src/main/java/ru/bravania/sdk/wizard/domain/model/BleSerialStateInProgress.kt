/*
 * Singleton BleSerialState that compares equal to any instance of its own type and hashes on its
 * class object.
 */
package ru.bravania.sdk.wizard.domain.model

object BleSerialStateInProgress : BleSerialState() {
    override fun equals(other: Any?): Boolean {
        return other is BleSerialStateInProgress
    }

    override fun hashCode(): Int {
        return BleSerialStateInProgress::class.hashCode()
    }

    override fun toString(): String {
        return "BleSerialStateInProgress"
    }
}
