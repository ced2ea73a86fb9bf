package ru.bravania.app.feature.device.sim.model

/**
 * Why a SIM screen action was refused.
 */
sealed class SimException

/**
 * Editing is not possible in demo mode.
 */
object NotAllowedInDemoException : SimException()

/**
 * No device is selected yet.
 */
object DeviceIdNotFoundException : SimException()
