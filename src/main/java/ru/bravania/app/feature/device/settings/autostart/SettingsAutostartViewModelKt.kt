/*
 * Converts autostart settings from the domain model into UI items and back. copy duplicates every
 * setting through its subtype's copy(). toMap keys settings by kind, so the enabled and disabled
 * variants of one kind share a key, and a later entry of that kind replaces an earlier one. The
 * three value getters turn a temperature, battery or periodic setting into an item marked as set;
 * they take enabled from the subtype, take value, min and max from the setting, add a fixed step,
 * and return null for any other kind. Engine run duration maps one to one between the domain and
 * view enums.
 */
package ru.bravania.app.feature.device.settings.autostart

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KClass
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartFloat
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartInt
import ru.bravania.app.feature.device.settings.autostart.item.ItemAutostartNegativeInt
import ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration
import ru.bravania.sdk.settings.domain.model.Autostart
import ru.bravania.sdk.settings.domain.model.AutostartByAlarm
import ru.bravania.sdk.settings.domain.model.AutostartByBattery
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByBatteryEnabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperature
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureDisabled
import ru.bravania.sdk.settings.domain.model.AutostartByTemperatureEnabled
import ru.bravania.sdk.settings.domain.model.AutostartDuration
import ru.bravania.sdk.settings.domain.model.AutostartPeriodically
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyDisabled
import ru.bravania.sdk.settings.domain.model.AutostartPeriodicallyEnabled
import ru.bravania.sdk.settings.domain.model.EngineRunDuration

// Returns a set holding a copy of every autostart setting.
internal fun copy(autostarts: Set<Autostart>): Set<Autostart> = autostarts.map {
  copy(it)
}.toSet()

/**
 * The when has no else branch, so Autostart is a sealed type, and adding a subtype stops this from
 * compiling until it gets its own branch.
 */
private fun copy(autostart: Autostart): Autostart = when (autostart) {
  is AutostartDuration -> autostart.copy()
  is AutostartByTemperatureDisabled -> autostart.copy()
  is AutostartByTemperatureEnabled -> autostart.copy()
  is AutostartByBatteryDisabled -> autostart.copy()
  is AutostartByBatteryEnabled -> autostart.copy()
  is AutostartPeriodicallyDisabled -> autostart.copy()
  is AutostartPeriodicallyEnabled -> autostart.copy()
  is AutostartByAlarm -> autostart.copy()
}

// Keys each autostart setting by its kind, regardless of enabled state.
fun List<Autostart>.toMap(): Map<KClass<out Autostart>, Autostart> =
  map { autostart ->
    when (autostart) {
      is AutostartDuration -> AutostartDuration::class
      is AutostartByTemperature -> AutostartByTemperature::class
      is AutostartByBattery -> AutostartByBattery::class
      is AutostartPeriodically -> AutostartPeriodically::class
      is AutostartByAlarm -> AutostartByAlarm::class
    } to autostart
  }.toMap()

/**
 * Example: an enabled setting with temperature -20, min -30 and max 0 gives an item with isSet
 * true, enabled true, value -20, min -30, max 0 and step 3. A disabled one differs only in
 * enabled, and an alarm or duration setting gives null.
 */
fun Autostart.getTemperatureValue(): ItemAutostartNegativeInt? = when (this) {
  is AutostartByTemperatureDisabled -> this.let {
    ItemAutostartNegativeInt(
      isSet = true,
      enabled = false,
      value = it.temperature,
      min = it.min,
      max = it.max,
      step = TEMPERATURE_STEP
    )
  }
  is AutostartByTemperatureEnabled -> this.let {
    ItemAutostartNegativeInt(
      isSet = true,
      enabled = true,
      value = it.temperature,
      min = it.min,
      max = it.max,
      step = TEMPERATURE_STEP
    )
  }
  else -> null
}

/**
 * Same shape as the temperature getter, but it reads voltage and uses a step of 0.1f; any
 * non-battery setting gives null.
 */
fun Autostart.getVoltageValue(): ItemAutostartFloat? = when (this) {
  is AutostartByBatteryDisabled -> this.let {
    ItemAutostartFloat(
      isSet = true,
      enabled = false,
      value = it.voltage,
      min = it.min,
      max = it.max,
      step = VOLTAGE_STEP
    )
  }
  is AutostartByBatteryEnabled -> this.let {
    ItemAutostartFloat(
      isSet = true,
      enabled = true,
      value = it.voltage,
      min = it.min,
      max = it.max,
      step = VOLTAGE_STEP
    )
  }
  else -> null
}

/**
 * Reads periodInHours and uses a step of 2; any non-periodic setting gives null.
 */
fun Autostart.getPeriodicValue(): ItemAutostartInt? = when (this) {
  is AutostartPeriodicallyDisabled -> this.let {
    ItemAutostartInt(
      isSet = true,
      enabled = false,
      value = it.periodInHours,
      min = it.min,
      max = it.max,
      step = PERIODIC_STEP
    )
  }
  is AutostartPeriodicallyEnabled -> this.let {
    ItemAutostartInt(
      isSet = true,
      enabled = true,
      value = it.periodInHours,
      min = it.min,
      max = it.max,
      step = PERIODIC_STEP
    )
  }
  else -> null
}

/**
 * This block and mapToDomain below both list every constant without an else branch, so a constant
 * added to either enum breaks compilation here, and mapToDomain(mapToView(x)) returns x.
 */
fun EngineRunDuration.mapToView(): ItemEngineRunDuration = when (this) {
  EngineRunDuration.MINUTES_10 -> ItemEngineRunDuration.MINUTES_10
  EngineRunDuration.MINUTES_20 -> ItemEngineRunDuration.MINUTES_20
  EngineRunDuration.MINUTES_30 -> ItemEngineRunDuration.MINUTES_30
  EngineRunDuration.INFINITE -> ItemEngineRunDuration.INFINITE
}

fun ItemEngineRunDuration.mapToDomain(): EngineRunDuration = when (this) {
  ItemEngineRunDuration.MINUTES_10 -> EngineRunDuration.MINUTES_10
  ItemEngineRunDuration.MINUTES_20 -> EngineRunDuration.MINUTES_20
  ItemEngineRunDuration.MINUTES_30 -> EngineRunDuration.MINUTES_30
  ItemEngineRunDuration.INFINITE -> EngineRunDuration.INFINITE
}

private const val TAG = "SettingsAutostartViewModel"
private const val ID_AUTOSTART_SETTINGS = 2
private const val ID_AUTOSTART_SAVE = 3
/**
 * These fixed steps go into every item the getters build, whatever min and max the setting
 * carries.
 */
private const val TEMPERATURE_STEP = 3
private const val VOLTAGE_STEP = 0.1f
private const val PERIODIC_STEP = 2
