package ru.bravania.sdk.cmd.domain.model

/**
 * Place of a command in the list.
 */
sealed class Position

object NoFixedPosition : Position()

data class FixedPosition(val position: Int) : Position()
