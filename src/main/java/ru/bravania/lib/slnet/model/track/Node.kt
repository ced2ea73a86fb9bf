package ru.bravania.lib.slnet.model.track

/**
 * Holds only JSON key names. The private constructor means no instance or subclass can exist.
 */
abstract class Node private constructor(){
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
