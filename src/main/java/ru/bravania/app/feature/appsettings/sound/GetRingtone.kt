/*
 * Defines an activity result contract that opens the system picker for notification tones. The
 * picker is titled with the given text and offers the default notification sound. It preselects
 * the input URI, or nothing when the input is null.
 */
package ru.bravania.app.feature.appsettings.sound

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class GetRingtone : ActivityResultContract<Uri?, Uri?> {

    private val title: String

    constructor(title: String) {
        this.title = title
    }

    override fun createIntent(context: Context, input: Uri?): Intent {
        return Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, title)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Cancellation or any other non-OK result code yields null, and so does a missing result
        // intent.
        if (resultCode != Activity.RESULT_OK) return null
        return if (intent != null) {
            // From API 33 the typed getParcelableExtra overload is used; older versions fall back
            // to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            }
        } else {
            null
        }
    }
}
