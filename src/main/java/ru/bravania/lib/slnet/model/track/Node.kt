package ru.bravania.lib.slnet.model.track

/**
 * Base of the track node types; the companion holds their JSON key names.
 */
abstract class Node {
    companion object {
        const val KEY_LAT = "y"
        const val KEY_LNG = "x"
        const val KEY_TS = "t"
        const val KEY_SPEED = "s"
        const val KEY_SPEED_INDEX = "i"
        const val KEY_TYPE = "type"
        const val KEY_WAITING_TIME = "waiting_time"
    }

    enum class Type{
        STOP
    }
}
