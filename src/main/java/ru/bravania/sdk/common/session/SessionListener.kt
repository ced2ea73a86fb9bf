package ru.bravania.sdk.common.session

/**
 * Told when the app's first component starts and its last one stops.
 */
interface SessionListener {

    fun onSessionStarted()

    fun onSessionStopped()
}
