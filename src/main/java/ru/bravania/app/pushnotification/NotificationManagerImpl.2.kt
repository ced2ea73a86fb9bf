package ru.bravania.app.pushnotification

import android.content.Context
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import ru.bravania.app.android.authority
import ru.bravania.app.android.getUriForFile
import ru.bravania.app.pushnotification.model.Notification
import ru.bravania.app.pushnotification.model.PayloadAd
import ru.bravania.app.pushnotification.model.PayloadEvent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.stdlibpermissionsandroid.PermissionUtils
import ru.bravania.lib.stdlibpermissionsandroid.readAudioPermissions

private const val TAG = "NotificationManager"

private const val MAX_AD_TEXT_LEN = 90

private const val PREFS = "notification_channel_pref"
private const val KEY_ID_ADS = "id_ads"
private const val KEY_ID_EVENTS = "id_events"

private const val GROUP_KEY_NOTIFICATIONS = "group_key_notifications"

private const val SUMMARY_NOTIFICATION_ID = 0
private const val START_NOTIFICATION_ID = 1000

private const val NOTIFICATION_ICON_ACTION_EMPTY = 0

private const val SYSTEM_UI_PACKAGE = "com.android.systemui"
private const val SCHEME_CONTENT = "content"
private const val SCHEME_FILE = "file"

private const val SILENT_MODE = "silent"

private const val ACTION_REQUEST_CODE = 2000

private val ADVERTISE_NOTIFICATION_ID = AtomicInteger(1)
private val NOTIFICATION_ID = AtomicInteger(START_NOTIFICATION_ID)

/**
 * Non-null in every branch. Ads always get the default sound, events their configured one, and
 * disabled sounds get the schemeless "silent" URI, which skips every scheme check below.
 */
internal fun Context.prepareSoundUri(notification: Notification): Uri {
    var soundUri = when (notification.soundsAllowed) {
        true -> when (notification.payload) {
            is PayloadAd -> Settings.System.DEFAULT_NOTIFICATION_URI
            is PayloadEvent -> notification.payload.parseSoundUri()
        }
        false -> Uri.parse(SILENT_MODE) // must be non-null
    }
    SLog.v(TAG, "[getSoundUri] soundUri: %s", soundUri)

    // A file URI is first turned into a content URI, and only URIs under this app's own authority
    // get a read grant for the system UI. Other content URIs pass through unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // обязательное условие проверки
        if (SCHEME_FILE == soundUri.scheme) soundUri = fileToContent(soundUri)

        if (SCHEME_CONTENT == soundUri.scheme) {
            if (hasSelfAuthority(soundUri)) {
                if (PermissionUtils.hasSelfPermissions(this, *readAudioPermissions)) {
                    grantUriPermission(SYSTEM_UI_PACKAGE, soundUri, FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    SLog.e(TAG, "[getSoundUri] permission is not granted")
                    // Without the audio read permissions no grant is made, so the default sound is
                    // used instead.
                    soundUri = Settings.System.DEFAULT_NOTIFICATION_URI
                }
            }
        }
    }

    SLog.v(TAG, "[getSoundUri] final: %s", soundUri)

    return soundUri
}

private fun Context.fileToContent(uri: Uri): Uri = try {
    var soundUri = uri
    if (SCHEME_FILE == uri.scheme) {
        // A file URI with no path throws here, and the catch below then yields the default sound.
        val file = File(uri.path!!)
        soundUri = getUriForFile(file)
    }
    soundUri
} catch (e: Throwable) {
    SLog.e(TAG, "[getSoundUri] failed: %s", e)
    Settings.System.DEFAULT_NOTIFICATION_URI
}

/**
 * A null or blank value, or a parse failure, gives the default notification sound.
 */
private fun PayloadEvent.parseSoundUri(): Uri = try {
    SLog.i(TAG, "[parseSoundUri] soundUri: %s", soundUri)
    (if (soundUri.isNullOrBlank()) null else Uri.parse(soundUri))
        .also { uri -> SLog.i(TAG, "[parseSoundUri] parsedUri: %s", uri) }
        ?: Settings.System.DEFAULT_NOTIFICATION_URI
} catch (e: Throwable) {
    SLog.e(TAG, "[parseSoundUri] failed: %s", e)
    Settings.System.DEFAULT_NOTIFICATION_URI
}

private fun Context.hasSelfAuthority(uri: Uri): Boolean =
    uri.authority == authority()
