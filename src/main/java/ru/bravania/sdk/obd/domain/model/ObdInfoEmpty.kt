package ru.bravania.sdk.obd.domain.model

/**
 * Data-free ObdInfo singleton, returned when no OBD parameters are available.
 */
object ObdInfoEmpty : ObdInfo(null) {

    override fun toString(): String = "ObdParamsEmpty"
}
