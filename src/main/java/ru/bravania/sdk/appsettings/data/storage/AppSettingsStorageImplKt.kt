/*
 * Serializes AppSettings sections into a SharedPreferences.Editor as booleans, ints, floats and
 * strings under string keys. Enum values and ringtone or sound-type variants are mapped to fixed
 * string constants. Per-entry settings get keys built from a base key, an underscore, then the
 * entry's `key`. Each put function only stages values on the editor it is called on. Nothing is
 * written until the caller commits or applies that editor, so several of these functions can be
 * batched into one edit.
 */
package ru.bravania.sdk.appsettings.data.storage

import android.content.SharedPreferences
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

private const val NAME = "app_prefs"

/**
 * Changing any key or stored string value below leaves values already saved on devices under the
 * old string, where the new one will not find them.
 */
private const val STAY_AWAKE = "stay_awake"
private const val TURBO_BLUETOOTH_ENABLED = "turbo_bluetooth_enabled"
private const val BACKGROUND_SOUNDS_ALLOWED = "background_sounds_allowed"
private const val SOUNDS_ALLOWED = "sounds_allowed"
private const val CMD_VIBRO_ALLOWED = "cmd_vibro_allowed"
/**
 * Base key only: each command's type is stored under cmd_sound_type_<key>, holding one of the four
 * values that follow.
 */
private const val CMD_SOUND_TYPE = "cmd_sound_type"
private const val CMD_SOUND_TYPE_DEFAULT = "cmd_sound_type_default"
private const val CMD_SOUND_TYPE_REMOTE_KEY = "cmd_sound_type_remote_key"
private const val CMD_SOUND_TYPE_SILENT = "cmd_sound_type_silent"
private const val CMD_SOUND_TYPE_CUSTOM = "cmd_sound_type_custom"
private const val CMD_RINGTONE_URI = "cmd_ringtone_uri"
private const val CMD_RINGTONE_NAME = "cmd_ringtone_name"
private const val NOTIFICATIONS_INBOX_MODE = "notifications_inbox_mode"
private const val NOTIFICATIONS_VIBRO_ALLOWED = "notifications_vibro_allowed"
/**
 * Notification ringtone keys carry no notifications_ prefix; they are used as ringtone_uri_<key>
 * and ringtone_name_<key>.
 */
private const val NOTIFICATIONS_RINGTONE_URI = "ringtone_uri"
private const val NOTIFICATIONS_RINGTONE_NAME = "ringtone_name"
private const val MAPS_TYPE = "maps_type"
private const val MAPS_GOOGLE = "google"
private const val MAPS_YANDEX = "yandex"
private const val MAPS_STARLINE = "starline"
private const val MAPS_LAYER = "maps_layer"
private const val MAPS_SCHEME = "scheme"
private const val MAPS_SATELLITE = "satellite"
private const val MAPS_HYBRID = "hybrid"
private const val MAPS_THEME = "maps_theme"
private const val DARK_THEME = "dark_theme"
private const val LIGHT_THEME = "light_theme"
private const val MAPS_PHONE_LOCATION = "maps_phone_location"
private const val MAPS_TRAFFIC = "maps_traffic"
private const val MAPS_PARKINGS = "maps_parkings"
private const val MAPS_CAR_STOP_TIME = "maps_car_stop_time"
private const val MAPS_PARKING_TIME = "maps_parking_time"
private const val UPDATE_REASON = "widget_update_reason"
private const val UPDATE_REASON_PERIODICALLY = "periodically"
private const val UPDATE_REASON_MANUALLY = "manually"
private const val UPDATE_REASON_BY_EVENTS = "byEvents"
private const val UPDATE_REASON_COMBINED = "combined"
private const val WIDGET_TRANSPARENCY = "widget_transparency"

/**
 * Still written by putUnauthorizedControl despite the deprecation.
 */
@Deprecated("Unauthorized control settings storage moved to AppSettingsRepository")
private const val WIDGET_UNAUTHORIZED_CONTROL = "widget_unauthorized_control"

@Deprecated("Unauthorized control settings storage moved to AppSettingsRepository")
private const val SHORTCUT_UNAUTHORIZED_CONTROL = "shortcut_unauthorized_control"

@Deprecated("Unauthorized control settings storage moved to AppSettingsRepository")
private const val NOTIFICATION_UNAUTHORIZED_CONTROL = "notification_unauthorized_control"
private const val LOGS_ENABLED = "logs_enabled"
private const val DEFAULT_PHONE_LOCATION_VALUE = false
private const val DEFAULT_TRAFFIC_VALUE = false
private const val DEFAULT_PARKINGS_VALUE = false
private const val DEFAULT_CAR_STOP_TIME_IN_MIN = 10
private const val DEFAULT_PARKING_TIME_IN_MIN = 30

private const val DEFAULT_WIDGET_TRANSPARENCY = 0.6f

/**
 * Writes inbox mode plus one entry per map item; for a vibro entry whose key is "x", the flag
 * lands at notifications_vibro_allowed_x. Only entries present in the maps are touched, so keys
 * from an earlier save that are absent now keep their old values in the file.
 */
internal fun SharedPreferences.Editor.putNotifications(notifications: AppSettings.Notifications) {
    putBoolean(NOTIFICATIONS_INBOX_MODE, notifications.inboxMode)
    for (it in notifications.vibro) {
        putBoolean("${NOTIFICATIONS_VIBRO_ALLOWED}_${it.key.key}", it.value)
    }
    for (it in notifications.ringtones) {
        val ringtone = it.value
        // An Empty ringtone is stored as empty strings in both the uri and the name key.
        putString(
            "${NOTIFICATIONS_RINGTONE_URI}_${it.key.key}",
            when (ringtone) {
                is AppSettings.Ringtone.Empty -> ""
                is AppSettings.Ringtone.Defined -> ringtone.uri
            },
        )
        putString(
            "${NOTIFICATIONS_RINGTONE_NAME}_${it.key.key}",
            when (ringtone) {
                is AppSettings.Ringtone.Empty -> ""
                is AppSettings.Ringtone.Defined -> ringtone.name
            },
        )
    }
}

/**
 * Stores type, layer and theme as fixed strings (a YANDEX type becomes "yandex"), then the toggles
 * as booleans and both times as plain ints with no conversion.
 */
internal fun SharedPreferences.Editor.putMaps(maps: AppSettings.Maps) {
    when (maps.type) {
        AppSettings.Maps.Type.GOOGLE -> putString(MAPS_TYPE, MAPS_GOOGLE)
        AppSettings.Maps.Type.YANDEX -> putString(MAPS_TYPE, MAPS_YANDEX)
        AppSettings.Maps.Type.STARLINE -> putString(MAPS_TYPE, MAPS_STARLINE)
    }
    when (maps.layer) {
        AppSettings.Maps.Layer.SCHEME -> putString(MAPS_LAYER, MAPS_SCHEME)
        AppSettings.Maps.Layer.SATELLITE -> putString(MAPS_LAYER, MAPS_SATELLITE)
        AppSettings.Maps.Layer.HYBRID -> putString(MAPS_LAYER, MAPS_HYBRID)
    }
    when (maps.theme) {
        AppSettings.Maps.Theme.LIGHT -> putString(MAPS_THEME, LIGHT_THEME)
        AppSettings.Maps.Theme.DARK -> putString(MAPS_THEME, DARK_THEME)
    }
    putBoolean(MAPS_PHONE_LOCATION, maps.phoneLocation)
    putBoolean(MAPS_TRAFFIC, maps.traffic)
    putBoolean(MAPS_PARKINGS, maps.parkings)
    putInt(MAPS_CAR_STOP_TIME, maps.carStopTime)
    putInt(MAPS_PARKING_TIME, maps.parkingTime)
}

/**
 * Stores each command's sound type as a string, and only Custom carries a ringtone. For example, a
 * command key "k" set to Custom with a Defined ringtone of uri "u" and name "n" gives
 * cmd_sound_type_k = cmd_sound_type_custom, cmd_ringtone_uri_k = "u" and cmd_ringtone_name_k =
 * "n".
 */
internal fun SharedPreferences.Editor.putCmdSounds(cmdSounds: AppSettings.CmdSounds) {
    for (item in cmdSounds.sounds) {
        val cmd = item.key
        val cmdSoundType = item.value
        putString(
            "${CMD_SOUND_TYPE}_${cmd.key}",
            when (cmdSoundType) {
                is AppSettings.CmdSounds.CmdSoundType.Default -> CMD_SOUND_TYPE_DEFAULT
                is AppSettings.CmdSounds.CmdSoundType.RemoteKey -> CMD_SOUND_TYPE_REMOTE_KEY
                is AppSettings.CmdSounds.CmdSoundType.Silent -> CMD_SOUND_TYPE_SILENT
                is AppSettings.CmdSounds.CmdSoundType.Custom -> CMD_SOUND_TYPE_CUSTOM
            },
        )
        // as? gives null for the other three types, which falls to the else branch and writes no
        // ringtone keys, so any earlier ringtone values for that command stay in place.
        val ringtone = (cmdSoundType as? AppSettings.CmdSounds.CmdSoundType.Custom)?.ringtone
        when (ringtone) {
            is AppSettings.Ringtone.Empty -> putCmdRingtone(cmd, "", "")
            is AppSettings.Ringtone.Defined -> putCmdRingtone(cmd, ringtone.uri, ringtone.name)
            else -> {}
        }
    }
}

private fun SharedPreferences.Editor.putCmdRingtone(
    cmd: AppSettings.CmdType,
    uri: String,
    name: String,
) {
    putString("${CMD_RINGTONE_URI}_${cmd.key}", uri)
    putString("${CMD_RINGTONE_NAME}_${cmd.key}", name)
}

/**
 * Writes transparency as a float exactly as given, with no clamping, and the update reason as one
 * of four fixed strings.
 */
internal fun SharedPreferences.Editor.putWidget(widget: AppSettings.Widget) {
    putFloat(WIDGET_TRANSPARENCY, widget.transparency)
    putString(
        UPDATE_REASON,
        when (widget.updateReason) {
            AppSettings.Widget.UpdateReason.PERIODICALLY -> UPDATE_REASON_PERIODICALLY
            AppSettings.Widget.UpdateReason.MANUALLY -> UPDATE_REASON_MANUALLY
            AppSettings.Widget.UpdateReason.BY_EVENTS -> UPDATE_REASON_BY_EVENTS
            AppSettings.Widget.UpdateReason.COMBINED -> UPDATE_REASON_COMBINED
        },
    )
}

/**
 * Stages the three flags under the deprecated keys on this editor.
 */
@Deprecated("Unauthorized control settings storage moved to AppSettingsRepository")
internal fun SharedPreferences.Editor.putUnauthorizedControl(settings: UnauthorizedControlSettings) {
    putBoolean(WIDGET_UNAUTHORIZED_CONTROL, settings.widgetControl)
    putBoolean(SHORTCUT_UNAUTHORIZED_CONTROL, settings.shortcutControl)
    putBoolean(NOTIFICATION_UNAUTHORIZED_CONTROL, settings.notificationControl)
}
