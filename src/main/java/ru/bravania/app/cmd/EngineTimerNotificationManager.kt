package ru.bravania.app.cmd

/**
 * Runs and stops the engine timer notification (EngineTimerNotificationWorker).
 */
interface EngineTimerNotificationManager {

    fun start()

    fun stop()
}
