/*
 * Private constants for the map view model: a log tag, list positions, operation ids, an icon
 * count and a progress duration. The JvmName makes Java callers see them under the class
 * MapViewModelKt.
 */
@file:JvmName("MapViewModelKt")

package ru.bravania.app.feature.device.map

import androidx.lifecycle.MutableLiveData

private const val TAG = "MapViewModel"

private const val ZERO = 0
private const val EMPTY = ""

private const val MAP_BUTTON_POSITION = 0
private const val LOCATION_GPS_POSITION = 1
private const val LOCATION_LBS_POSITION = 2

private const val ID_LISTEN_STATE = 1
private const val ID_GET_SETTINGS = 2
private const val ID_SET_SETTINGS = 3
private const val ID_GET_UNITS = 4
private const val ID_SHOW_PROGRESS = 5
private const val ID_GET_TRAFFIC_DATA = 6

private const val MAP_ICONS_COUNT = 3

private const val PROGRESS_DURATION = 250L

