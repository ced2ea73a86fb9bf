/*
 * Stores AppSettings in the private SharedPreferences file app_prefs, one key per field, and
 * rebuilds it on demand. The getter assembles a fresh AppSettings from private readers, each of
 * which substitutes a default when a key is missing or holds an unrecognised string; the setter
 * writes every field through one editor and commits it at once. Map type defaults come from the
 * injected MapConfig, and the unauthorized-control part is read from deprecated per-flag keys.
 */
package ru.bravania.sdk.appsettings.data.storage

import android.content.Context
import android.content.SharedPreferences
import ru.bravania.sdk.MapConfig
import ru.bravania.sdk.MapType
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

class AppSettingsStorageImpl constructor(
    private val context: Context,
    private val mapConfig: MapConfig
) : AppSettingsStorage {

    /**
     * Opened lazily on first use of appSettings, so constructing the class does no disk access;
     * later reads reuse the same instance.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Nothing is cached: every get reads all keys again, so a caller holding an older AppSettings
     * does not see later writes.
     */
    override var appSettings: AppSettings
        get() = AppSettings(
            stayAwake = prefs.getBoolean("stay_awake", true),
            soundsAllowed = prefs.getBoolean("sounds_allowed", true),
            turboBluetoothEnabled = prefs.getBoolean("turbo_bluetooth_enabled", false),
            notifications = getNotifications(),
            cmdSounds = getCmdSounds(),
            maps = getMaps(),
            widget = getWidget(),
            unauthorizedControl = unauthorizedControlSettings,
            cmdVibroAllowed = prefs.getBoolean("cmd_vibro_allowed", true),
            logsEnabled = prefs.getBoolean("logs_enabled", false),
            backgroundSoundsAllowed = prefs.getBoolean("background_sounds_allowed", false)
        )
        set(value) {
            // This apply is Kotlin's scope function, so the whole block shares one editor and
            // commit() stores every key together and synchronously, blocking the calling thread
            // until written.
            prefs.edit().apply {
                putBoolean("stay_awake", value.stayAwake)
                putBoolean("sounds_allowed", value.soundsAllowed)
                putBoolean("cmd_vibro_allowed", value.cmdVibroAllowed)
                putBoolean("turbo_bluetooth_enabled", value.turboBluetoothEnabled)
                putBoolean("logs_enabled", value.logsEnabled)
                putBoolean("background_sounds_allowed", value.backgroundSoundsAllowed)
                putNotifications(value.notifications)
                putCmdSounds(value.cmdSounds)
                putMaps(value.maps)
                putWidget(value.widget)
                putUnauthorizedControl(value.unauthorizedControl)
            }.commit()
        }


    private fun getNotifications() =
        AppSettings.Notifications(
            vibro = getVibro(),
            ringtones = getNotificationRingtones(),
            inboxMode = prefs.getBoolean("notifications_inbox_mode", true)
        )

    /**
     * Produces an entry for every CmdType. The stored string under cmd_sound_type_<key> picks the
     * variant; for example cmd_sound_type_silent gives Silent, while a missing key reads as the
     * empty default and falls to Default. Only Custom needs further reads, for its ringtone.
     */
    private fun getCmdSounds(): AppSettings.CmdSounds {
        val types = HashMap<AppSettings.CmdType, AppSettings.CmdSounds.CmdSoundType>()
        for (type in AppSettings.CmdType.values()) {
            val soundType =
                when (prefs.getString("cmd_sound_type_${type.key}", "")) {
                    "cmd_sound_type_custom" -> AppSettings.CmdSounds.CmdSoundType.Custom(getCmdRingtone(type))
                    "cmd_sound_type_silent" -> AppSettings.CmdSounds.CmdSoundType.Silent
                    "cmd_sound_type_remote_key" -> AppSettings.CmdSounds.CmdSoundType.RemoteKey
                    else -> AppSettings.CmdSounds.CmdSoundType.Default
                }
            types[type] = soundType
        }
        return AppSettings.CmdSounds(types)
    }

    private fun getCmdRingtone(cmd: AppSettings.CmdType): AppSettings.Ringtone {
        return prefs.getString("cmd_ringtone_uri_${cmd.key}", "")
            .let { uri ->
                val name = prefs.getString("cmd_ringtone_name_${cmd.key}", "")
                // A ringtone counts as Defined only when both uri and name are non-blank; a stored
                // uri with a blank name, or the reverse, reads back as Empty.
                if (uri.isNullOrBlank() || name.isNullOrBlank()) {
                    AppSettings.Ringtone.Empty
                } else {
                    AppSettings.Ringtone.Defined(uri, name)
                }
            }
    }

    /**
     * Builds one entry per NotificationType from ringtone_uri_<key> and ringtone_name_<key>,
     * applying the same both-or-Empty rule as getCmdRingtone.
     */
    private fun getNotificationRingtones(): Map<AppSettings.NotificationType, AppSettings.Ringtone> {
        val ringtones = HashMap<AppSettings.NotificationType, AppSettings.Ringtone>()
        for (type in AppSettings.NotificationType.values()) {
            prefs.getString("ringtone_uri_${type.key}", "")
                .let { uri ->
                    val name = prefs.getString("ringtone_name_${type.key}", "")
                    ringtones[type] =
                        if (uri.isNullOrBlank() || name.isNullOrBlank()) {
                            AppSettings.Ringtone.Empty
                        } else {
                            AppSettings.Ringtone.Defined(uri, name)
                        }
                }
        }
        return ringtones
    }

    /**
     * Vibration is off for any notification type whose key was never written.
     */
    private fun getVibro(): Map<AppSettings.NotificationType, Boolean> {
        val vibro = HashMap<AppSettings.NotificationType, Boolean>()
        for (type in AppSettings.NotificationType.values()) {
            vibro[type] = prefs.getBoolean("notifications_vibro_allowed_${type.key}", false)
        }
        return vibro
    }

    /**
     * Transparency defaults to 0.6f; an unknown or missing update reason reads as PERIODICALLY,
     * the same result as the stored string periodically.
     */
    private fun getWidget(): AppSettings.Widget {
        val transparency = prefs.getFloat("widget_transparency", 0.6f)
        val reason =
            when (prefs.getString("widget_update_reason", "")) {
                "combined" -> AppSettings.Widget.UpdateReason.COMBINED
                "manually" -> AppSettings.Widget.UpdateReason.MANUALLY
                "periodically" -> AppSettings.Widget.UpdateReason.PERIODICALLY
                "byEvents" -> AppSettings.Widget.UpdateReason.BY_EVENTS
                else -> AppSettings.Widget.UpdateReason.PERIODICALLY
            }
        return AppSettings.Widget(transparency, reason)
    }

    /**
     * Reads the three legacy flags, each false when absent; the appSettings getter still fills
     * unauthorizedControl from these keys.
     */
    @Deprecated ("Unauthorized control settings storage moved to UserSettingsRepository")
    private val unauthorizedControlSettings: UnauthorizedControlSettings
        get() = UnauthorizedControlSettings(
            widgetControl = prefs.getBoolean("widget_unauthorized_control", false),
            shortcutControl = prefs.getBoolean("shortcut_unauthorized_control", false),
            notificationControl = prefs.getBoolean("notification_unauthorized_control", false)
        )

    /**
     * A stored maps_type string wins; otherwise the type follows mapConfig.defaultMap, so with no
     * saved value the result tracks the configuration.
     */
    private fun getMaps(): AppSettings.Maps {
        val type =
            when (prefs.getString("maps_type", "")) {
                "google" -> AppSettings.Maps.Type.GOOGLE
                "yandex" -> AppSettings.Maps.Type.YANDEX
                "starline" -> AppSettings.Maps.Type.STARLINE
                else -> when (mapConfig.defaultMap) {
                    MapType.GOOGLE -> AppSettings.Maps.Type.GOOGLE
                    MapType.YANDEX -> AppSettings.Maps.Type.YANDEX
                    MapType.STARLINE -> AppSettings.Maps.Type.STARLINE
                }
            }

        // Layer falls back to SCHEME and theme to LIGHT for missing or unknown strings.
        val layer =
            when (prefs.getString("maps_layer", "")) {
                "scheme" -> AppSettings.Maps.Layer.SCHEME
                "satellite" -> AppSettings.Maps.Layer.SATELLITE
                "hybrid" -> AppSettings.Maps.Layer.HYBRID
                else -> AppSettings.Maps.Layer.SCHEME
            }
        val theme =
            when (prefs.getString("maps_theme", "")) {
                "light_theme" -> AppSettings.Maps.Theme.LIGHT
                "dark_theme" -> AppSettings.Maps.Theme.DARK
                else -> AppSettings.Maps.Theme.LIGHT
            }
        val phoneLocation = prefs.getBoolean("maps_phone_location", false)
        val traffic = prefs.getBoolean("maps_traffic", false)
        val parkings = prefs.getBoolean("maps_parkings", false)
        // Numeric defaults are 10 for carStopTime and 30 for parkingTime when the keys are absent.
        val carStopTime = prefs.getInt("maps_car_stop_time", 10)
        val parkingTime = prefs.getInt("maps_parking_time", 30)

        return AppSettings.Maps(
            type = type,
            layer = layer,
            theme = theme,
            phoneLocation = phoneLocation,
            traffic = traffic,
            parkings = parkings,
            carStopTime = carStopTime,
            parkingTime = parkingTime
        )
    }
}
