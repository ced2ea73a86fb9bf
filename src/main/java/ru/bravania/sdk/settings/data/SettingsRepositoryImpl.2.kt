package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.General
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.lib.slnet.model.device.RemoteStart
import ru.bravania.lib.slnet.model.device.Sensors
import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.PushConfig as SlnetPushConfig
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.settings.domain.model.About
import ru.bravania.sdk.settings.domain.model.AboutEmpty
import ru.bravania.sdk.settings.domain.model.AboutImpl
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartDuration
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.PushConfig
import ru.bravania.sdk.settings.domain.model.Sensor
import ru.bravania.sdk.settings.domain.model.SensorShockHigh
import ru.bravania.sdk.settings.domain.model.SensorShockLow
import ru.bravania.sdk.settings.domain.model.SensorTilt

private const val TAG = "SettingsRepository"
private const val EMPTY_STRING = ""

// Cache key prefixes.
private const val INFO = "info"
private const val SETTINGS = "settings"
private const val PUSH_CFG = "push_cfg"

// ─── Typed accessors for each cache key ───────────────────
// Each read returns TypedEntry<T>?; null = no cache yet. Each write of an
// existing entry preserves created/softTtl from the previous entry — it's a
// data-only update, not a refresh.
private const val EXPIRED = 60L * 60L * 1_000L
private const val SOFT_EXPIRED = 30L * 1_000L

/**
 * Keys are per device: deviceId 42 gives "info_42", so different devices never share an entry.
 */
private fun infoKey(deviceId: Long) = "info_$deviceId"
private fun settingsKey(deviceId: Long) = "settings_$deviceId"
private fun pushCfgKey(deviceId: Long) = "push_cfg_$deviceId"

internal fun CacheStorage.getInfoEntry(deviceId: Long): TypedEntry<Info>? =
    get(infoKey(deviceId), Info::class.java)

internal fun CacheStorage.putInfoEntry(deviceId: Long, entry: TypedEntry<Info>) {
    put(infoKey(deviceId), entry)
}

internal fun CacheStorage.getSettingsEntry(deviceId: Long): TypedEntry<Settings>? =
    get(settingsKey(deviceId), Settings::class.java)

internal fun CacheStorage.putSettingsEntry(deviceId: Long, entry: TypedEntry<Settings>) {
    put(settingsKey(deviceId), entry)
}

internal fun CacheStorage.getPushConfigEntry(deviceId: Long): TypedEntry<SlnetPushConfig>? =
    get(pushCfgKey(deviceId), SlnetPushConfig::class.java)

internal fun CacheStorage.putPushConfigEntry(deviceId: Long, entry: TypedEntry<SlnetPushConfig>) {
    put(pushCfgKey(deviceId), entry)
}

/**
 * Invalidates the cached `settings/{deviceId}` entry by resetting its TTL to
 * the creation time.
 */
private fun CacheStorage.invalidateSettingsEntry(deviceId: Long) {
    // Only the hard ttl is moved back to created; softTtl keeps its value. With no cached entry
    // nothing is written.
    getSettingsEntry(deviceId)?.let { putSettingsEntry(deviceId, it.copy(ttl = it.created, softTtl = it.softTtl)) }
}

private fun CacheStorage.invalidatePushConfigEntry(deviceId: Long) {
    getPushConfigEntry(deviceId)?.let { putPushConfigEntry(deviceId, it.copy(ttl = it.created, softTtl = it.softTtl)) }
}

internal val mapper = SlnetSettingsMapper()

/**
 * Merge [about] into the cached `settings/{deviceId}.general` block.
 * An [AboutEmpty] clears the phone, SIM info, name and VIN; the version
 * fields are always kept.
 */
internal fun CacheStorage.updateLocalAbout(deviceId: Long, about: About) {
    // With no cached settings there is nothing to merge into, so the change is dropped rather than
    // creating a partial entry.
    val entry = getSettingsEntry(deviceId) ?: return
    val settings = entry.data
    // A missing general block starts from General() defaults before these fields are overwritten.
    val oldGeneral = settings.general ?: General()
    val newGeneral = when (about) {
        is AboutEmpty -> oldGeneral.copy(
            tel = EMPTY_STRING,
            simInfo = null,
            name = EMPTY_STRING,
            vin = EMPTY_STRING,
        )
        is AboutImpl -> oldGeneral.copy(
            tel = about.phone,
            simInfo = mapper.mapSimInfoToDTO(about.simInfo),
            name = about.name,
            vin = about.vin,
        )
    }
    // An unchanged result skips the write, so the cache is not rewritten for a no-op.
    if (settings.general == newGeneral) return
    putSettingsEntry(deviceId, entry.copy(data = settings.copy(general = newGeneral)))
}

internal fun CacheStorage.updateLocalAutostarts(deviceId: Long, autostarts: List<Autostart>) {
    val entry = getSettingsEntry(deviceId) ?: return
    val settings = entry.data
    // A missing remoteStart starts from RemoteStart() defaults; kinds absent from the list keep
    // their cached values.
    val autostartDto = settings.remoteStart ?: RemoteStart()
    val newAutostartDto = autostarts.fold(autostartDto) { acc, inc ->
        autostarts.fold(acc) { acc, inc ->
            when (inc) {
                is AutostartDuration -> acc.copy(warmUp = mapper.mapDurationToDTO(inc))
                is AutostartPeriodically -> acc.copy(periodStart = mapper.mapPeriodToDTO(inc))
                is AutostartByAlarm -> acc.copy(timers = inc.alarms.map { mapper.mapToDTO(it) })
                is AutostartByBattery -> acc.copy(batteryStart = mapper.mapBatteryToDTO(inc))
                is AutostartByTemperature -> acc.copy(tempStart = mapper.mapTemperatureToDTO(inc))
            }
        }
    }
    if (settings.remoteStart == newAutostartDto) return
    putSettingsEntry(deviceId, entry.copy(data = settings.copy(remoteStart = newAutostartDto)))
}

internal fun CacheStorage.updateLocalSensors(deviceId: Long, sensors: List<Sensor>) {
    val entry = getSettingsEntry(deviceId) ?: return
    val settings = entry.data
    val oldSensors = settings.sensors ?: Sensors()
    // Folded in list order, so a later sensor of the same kind overrides an earlier one; an empty
    // list leaves the sensors as they were.
    val newSensors = sensors.fold(oldSensors) { acc, inc ->
        when (inc) {
            is SensorShockHigh -> acc.copy(shockHeavy = inc.value)
            is SensorShockLow -> acc.copy(shockLight = inc.value)
            is SensorTilt -> acc.copy(tiltSens = inc.value)
        }
    }
    if (settings.sensors == newSensors) return
    putSettingsEntry(deviceId, entry.copy(data = settings.copy(sensors = newSensors)))
}

internal fun CacheStorage.updateLocalPushConfig(deviceId: Long, pushConfig: PushConfig) {
    // The whole push config is replaced, not merged; with no cached entry the update is dropped.
    val entry = getPushConfigEntry(deviceId) ?: return
    val oldPushConfig = entry.data
    val newPushConfig = mapper.mapToDTO(pushConfig)
    if (oldPushConfig == newPushConfig) return
    putPushConfigEntry(deviceId, entry.copy(data = newPushConfig))
}
