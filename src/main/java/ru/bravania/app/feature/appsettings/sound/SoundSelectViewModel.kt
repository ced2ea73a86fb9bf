package ru.bravania.app.feature.appsettings.sound

import ru.bravania.lib.std.mvvm.SingleLiveEvent

/**
 * A sound screen's model as FragmentWithRingtonePermission drives it: it asks for the picker and
 * takes the ringtone chosen there.
 */
interface SoundSelectViewModel {
    val soundPickerEvent: SingleLiveEvent<SoundPickerEvent>

    fun onSoundClick()

    fun onSaveRingtone(uri: String, title: String)
}
