package ru.bravania.lib.slnet.model.track

/**
 * Base of the track slice types; the companion holds their JSON key names.
 */
abstract class Slice {
    companion object {
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_VERSION = "version"
        const val KEY_NODE ="node"
        const val KEY_START_NODE = "start"
        const val KEY_FINISH_NODE = "finish"
        const val KEY_WAY = "way"
        const val KEY_WAITING_TIME = "waiting_time"
    }

    enum class Type {
        TZ,
        TRACK,
        STOP,
        NO_SIGNAL
    }
}
