package ru.bravania.sdk.settings.domain.model

/**
 * General info of a device.
 */
sealed class About

object AboutEmpty : About()

sealed class SimInfo

object SimInfoEmpty : SimInfo()

data class SimInfoImpl(val simList: List<SimSlotNumber>) : SimInfo()

/**
 * The number of the SIM card in one slot.
 */
data class SimSlotNumber(val number: SimNumber, val slot: SimSlot)

sealed class SimNumber

object SimNumberEmpty : SimNumber()

data class SimNumberImpl(val number: String) : SimNumber()

sealed class SimSlot

object SimSlotEmpty : SimSlot()

data class SimSlotImpl(val slot: Int) : SimSlot()
