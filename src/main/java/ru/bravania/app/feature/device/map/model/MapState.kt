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
