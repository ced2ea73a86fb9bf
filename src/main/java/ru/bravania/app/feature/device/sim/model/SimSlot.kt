package ru.bravania.app.feature.device.sim.model

/**
 * The slot of the unit the SIM sits in, if the server reports it.
 */
sealed class SimSlot

object SimSlotEmpty : SimSlot()

data class SimSlotImpl(val slot: Int) : SimSlot()
