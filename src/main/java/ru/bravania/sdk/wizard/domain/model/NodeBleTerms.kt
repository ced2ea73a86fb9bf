package ru.bravania.sdk.wizard.domain.model

/**
 * A singleton step with no data that always reports complete and compares equal by type.
 */
object NodeBleTerms : Node() {
    override fun equals(other: Any?): Boolean = other is NodeBleTerms

    override fun hashCode(): Int = NodeBleTerms::class.hashCode()

    override fun toString(): String = "NodeBleTerms"
}
