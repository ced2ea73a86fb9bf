/*
 * Singleton Node with no fields; equality and hash depend only on its type, and toString gives its
 * name.
 */
package ru.bravania.sdk.wizard.domain.model

object NodeBeaconInfo : Node() {
    override fun equals(other: Any?): Boolean {
        return other is NodeBeaconInfo
    }

    override fun hashCode(): Int {
        return NodeBeaconInfo::class.hashCode()
    }

    override fun toString(): String {
        return "NodeBeaconInfo"
    }
}
