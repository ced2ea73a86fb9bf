package ru.bravania.app.speechwidget.domain

import io.reactivex.Single

/**
 * What the speech widget shows: its transparency, whether it may send commands without
 * authentication, and the selected device's name.
 */
interface WidgetManager {

    /** The widget's transparency from the app settings, 0 to 1. */
    fun getTransparency(): Single<Float>

    fun controlWithoutAuthActivated(): Single<Boolean>

    /** The selected device's name, or defaultValue when no device is selected. */
    fun getDeviceName(defaultValue: String): Single<String>
}
