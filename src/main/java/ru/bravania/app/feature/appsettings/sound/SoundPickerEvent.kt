package ru.bravania.app.feature.appsettings.sound

/** Opens the ringtone picker on [uri]. */
data class SoundPickerEvent(val uri: String)
