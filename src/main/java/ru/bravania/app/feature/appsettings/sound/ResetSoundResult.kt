package ru.bravania.app.feature.appsettings.sound

/** How a reset of the sounds to their defaults ended. */
sealed class ResetSoundResult {
    object Success : ResetSoundResult()
    object Failure : ResetSoundResult()
}
