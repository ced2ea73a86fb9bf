package ru.bravania.app.cmd

/**
 * Runs and stops the heater (webasto) timer notification (WebastoTimerNotificationWorker).
 */
interface WebastoTimerNotificationManager {

    fun start()

    fun stop()
}
