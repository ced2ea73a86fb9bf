/*
 * State type holding a single boolean currentValue.
 */
package ru.bravania.sdk.cmd.domain.engine

data class CmdStateTypeToggle(val currentValue: Boolean) : CmdStateType()
