package ru.bravania.sdk.cmd.domain.engine

/**
 * What the caller knows of the state a command changes.
 */
sealed class CmdStateType

object CmdStateTypeEmpty : CmdStateType()

/**
 * A command that only switches its property on.
 */
object CmdStateTypeSingle : CmdStateType()
