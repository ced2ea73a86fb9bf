package ru.bravania.sdk.cmd.domain.engine

/**
 * The value a performed command set its property to.
 */
sealed class CmdTargetValue

object CmdTargetValueNone : CmdTargetValue()

object CmdTargetValueOn : CmdTargetValue()

object CmdTargetValueOff : CmdTargetValue()
