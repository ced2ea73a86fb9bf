/*
 * Gives the default ringtone's display name, read from the default_sound_descr string resource on
 * each access.
 */
package ru.bravania.app.feature.appsettings.sound

import android.content.Context
import ru.bravania.app.feature.appsettings.R

internal class RingtoneNameProviderImpl(private val context: Context) : RingtoneNameProvider {
    override val defaultRingtoneName: String
        get() = context.getString(R.string.default_sound_descr)
}
