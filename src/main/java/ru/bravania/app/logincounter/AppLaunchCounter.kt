package ru.bravania.app.logincounter

/**
 * Counts the launches of the app.
 */
interface AppLaunchCounter {

    /**
     * True once a launch was counted in this process.
     */
    val appLaunchDetected: Boolean

    val count: Int

    fun appLaunch()

    fun reset()
}
