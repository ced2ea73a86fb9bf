package ru.bravania.sdk.wizard.domain.model

/**
 * A singleton step with no data, always complete and equal to any instance of its type.
 */
object NodeEnd : Node() {
    override fun equals(other: Any?): Boolean = other is NodeEnd

    override fun hashCode(): Int = NodeEnd::class.hashCode()

    override fun toString(): String = "NodeEnd"
}
