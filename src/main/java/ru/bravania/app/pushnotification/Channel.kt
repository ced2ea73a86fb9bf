/*
 * Groups one notification channel's ids, name, sound, vibration, silent-mode and importance
 * settings.
 */
package ru.bravania.app.pushnotification

import android.net.Uri

internal data class Channel(
    val oldId: String,
    val newId: String,
    val name: String,
    val sound: Uri,
    val vibroAllowed: Boolean,
    val silentMode: Boolean,
    val importance: Int)
