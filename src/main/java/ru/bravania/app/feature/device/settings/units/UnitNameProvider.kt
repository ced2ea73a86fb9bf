package ru.bravania.app.feature.device.settings.units

/** Short names of the distance units. */
interface UnitNameProvider {
    fun getKmUnit(): String

    fun getMlUnit(): String
}
