package ru.bravania.app.feature.appsettings.sound

/**
 * Names the sound that plays when no ringtone of the user's choice is set.
 */
interface RingtoneNameProvider {
    val defaultRingtoneName: String
}
