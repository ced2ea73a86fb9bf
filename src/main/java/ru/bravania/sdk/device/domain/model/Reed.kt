package ru.bravania.sdk.device.domain.model

/**
 * A wireless reed sensor of the device.
 */
data class Reed(
    val temp: Temperature,
    val num: Int,
    val state: ReedState,
    val name: String,
    val alarm: ReedState,
    val voltage: Battery,
)

sealed class ReedList

object ReedListEmpty : ReedList()

data class ReedListImpl(val reedList: List<Reed>) : ReedList()
