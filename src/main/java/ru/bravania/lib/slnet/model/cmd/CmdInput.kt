/*
 * Holds a command key, an on/off target flag and variables for issuing a command.
 */
package ru.bravania.lib.slnet.model.cmd

data class CmdInput(
    val cmdKey: String,
    val targetValue: Boolean, // признак: включить/выключить
    val variables: List<Variable>
)
