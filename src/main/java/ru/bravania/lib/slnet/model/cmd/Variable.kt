package ru.bravania.lib.slnet.model.cmd

/**
 * A parameter sent with a command.
 */
sealed class Variable {
    abstract val key: String
}

data class StringVariable(
    override val key: String,
    val value: String
) : Variable()

data class IntVariable(
    override val key: String,
    val value: Int
) : Variable()
