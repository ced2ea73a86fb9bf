/*
 * Groups optional sound resource ids by command; a null field means that command has no sound.
 */
package ru.bravania.app.cmd

data class CmdSoundsRes(
    val engineStart: Int? = null,
    val engineStop: Int? = null,
    val arm: Int? = null,
    val disarm: Int? = null,
    val panic: Int? = null,
    val horn: Int? = null,
    val cmdStart: Int? = null,
    val cmdFailed: Int? = null,
    val trunkOpen: Int? = null,
    val webasto: Int? = null
)
