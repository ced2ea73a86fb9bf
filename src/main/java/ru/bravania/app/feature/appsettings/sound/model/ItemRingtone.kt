package ru.bravania.app.feature.appsettings.sound.model

/**
 * A chosen ringtone of one command (its URI and title), or none chosen yet.
 */
sealed class ItemRingtone {
    object Empty : ItemRingtone()
    data class Defined(val cmdKey: String, val uri: String, val name: String) : ItemRingtone()
}
