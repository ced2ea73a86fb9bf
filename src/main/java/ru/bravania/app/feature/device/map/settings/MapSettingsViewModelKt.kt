/*
 * Holds file-level constants for the map settings view model and a LiveData helper that re-sends
 * the current value.
 */
@file:JvmName("MapSettingsViewModelKt")

package ru.bravania.app.feature.device.map.settings

import androidx.lifecycle.MutableLiveData

private const val TAG = "MapSettingsViewModel"

private const val ID_GET_SETTINGS = 1
private const val ID_SET_SETTINGS = 2
private const val ID_SET_PHONE_LOCATION = 3
private const val ID_SET_TRAFFIC_ENABLED = 4
private const val ID_SET_PARKINGS_ENABLED = 5

/**
 * Force notify [LiveData], even when value not changed.
 */
internal fun <T> MutableLiveData<T>.fire() {
    // Assigning the value back goes through setValue, which dispatches to active observers without
    // comparing old and new values, and so must run on the main thread.
    value = value
}
