/*
 * Singleton Node with no data whose equals, hashCode and toString depend only on its type.
 */
package ru.bravania.sdk.wizard.domain.model

object NodeBeaconM13Terms : Node() {
    override fun equals(other: Any?): Boolean {
        return other is NodeBeaconM13Terms
    }

    override fun hashCode(): Int {
        return NodeBeaconM13Terms::class.hashCode()
    }

    override fun toString(): String {
        return "NodeBeaconM13Terms"
    }
}
