package ru.bravania.app.feature.device.sim.model

/**
 * The SIM's phone number, if the server knows it.
 */
sealed class SimNumber

object SimNumberEmpty : SimNumber()

data class SimNumberImpl(val number: String) : SimNumber()
