package ru.bravania.sdk.wizard.domain.model

/**
 * A singleton step with no data; it equals any instance of its type and always reports complete.
 */
object NodeBeaconTerms : Node() {
    override fun equals(other: Any?): Boolean = other is NodeBeaconTerms

    override fun hashCode(): Int = NodeBeaconTerms::class.hashCode()

    override fun toString(): String = "NodeBeaconTerms"
}
