package ru.bravania.app.cmd

/**
 * Vibrates on the result of a command.
 */
interface CmdVibroManager {

    fun vibrateSuccess()

    fun vibrateFailure()
}
