package ru.bravania.app.feature.appsettings.sound.model

/**
 * What a command plays on the command sound screen: its default sound, the remote key's, nothing,
 * or a ringtone of the user's choice.
 */
sealed class ItemCmdSoundType {
    object Default : ItemCmdSoundType()
    object RemoteKey : ItemCmdSoundType()
    object Silent : ItemCmdSoundType()
    data class Custom(val ringtone: ItemRingtone) : ItemCmdSoundType()
}
