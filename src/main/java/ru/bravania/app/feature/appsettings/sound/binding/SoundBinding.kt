/*
 * Data-binding adapter for the ringtoneName attribute: it picks the TextView text from the kind of
 * ItemCmdSoundType and, for Custom, from its ringtone.
 */
package ru.bravania.app.feature.appsettings.sound.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType
import ru.bravania.app.feature.appsettings.sound.model.ItemRingtone

/**
 *  Биндинг для отображения названия мелодии
 */
@BindingAdapter("ringtoneName")
fun setRingtoneName(textView: TextView, cmdSoundType: ItemCmdSoundType): TextView {
    // Only Custom carries a ringtone. A Defined one shows its name, an Empty one shows
    // default_sound_descr, and every other type shows not_selected.
    val text = if (cmdSoundType is ItemCmdSoundType.Custom) {
        when (val ringtone = cmdSoundType.ringtone) {
            is ItemRingtone.Defined -> ringtone.name
            is ItemRingtone.Empty -> textView.context.getString(R.string.default_sound_descr)
        }
    } else {
        textView.context.getString(R.string.not_selected)
    }

    textView.text = text
    return textView
}
