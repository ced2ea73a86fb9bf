package ru.bravania.app.cmd

/**
 * Shows the progress of running commands in a notification (CmdNotificationWorker).
 */
interface CmdNotificationManager {

    fun start()
}
