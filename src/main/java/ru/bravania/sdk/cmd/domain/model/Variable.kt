/*
 * Extra command parameters, each keyed by name and holding either a string or an int;
 * VariablesEmpty is a shared empty list.
 */
package ru.bravania.sdk.cmd.domain.model

/**
 * An extra parameter of a command.
 */
sealed class Variable {
    abstract val key: String
}

data class VariableString(override val key: String, val value: String) : Variable()

data class VariableInt(override val key: String, val value: Int) : Variable()

val VariablesEmpty: List<Variable> = emptyList()
