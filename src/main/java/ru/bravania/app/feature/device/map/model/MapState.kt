package ru.bravania.app.feature.device.map.model

import java.io.Serializable

sealed class MapState : Serializable

/**
 * MapStateInactive carries no phone-location flag, so it is returned unchanged.
 */
fun MapState.copy(isPhoneLocationAllowed: Boolean) = when (this) {
    is MapStateActiveDevice -> this.copy(isPhoneLocationAllowed = isPhoneLocationAllowed)
    is MapStateActiveTrack -> this.copy(isPhoneLocationAllowed = isPhoneLocationAllowed)
    is MapStateInactive -> this
}

/**
 * The map is shown full screen, either for the device or for its track.
 */
sealed class MapStateActive : MapState() {
    abstract val isPhoneLocationAllowed: Boolean
}

data class MapStateActiveDevice(
    override val isPhoneLocationAllowed: Boolean,
    val isActionsVisible: Boolean = false
) : MapStateActive()

data class MapStateActiveTrack(
    override val isPhoneLocationAllowed: Boolean
) : MapStateActive()

/**
 * The map is collapsed under the device screen.
 */
object MapStateInactive : MapState() {
    private fun readResolve(): Any = MapStateInactive
}
