package ru.bravania.app.feature.device.sim

import ru.bravania.app.feature.device.sim.model.SimInfo

/**
 * The SIM cards screen: the selected device, its cards and whether its SIM settings may be opened.
 */
data class SimInfoState(
    val deviceId: Long? = null,
    val simCards: List<SimInfo> = emptyList(),
    val settingsAllowed: Boolean = false
)
