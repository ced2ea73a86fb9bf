/*
 * Persists per-device history settings in a private SharedPreferences file: the on/off state of
 * five event-group filters and the last selected period. Every key ends with the device id, so
 * each device keeps its own values. Setters write synchronously, and getters fill gaps with
 * defaults: every group enabled and Today as the period. A Custom period is stored as its type
 * string plus two epoch-millisecond bounds.
 */
package ru.bravania.sdk.history.data.storage

import android.content.Context

import androidx.core.content.edit

import java.util.Date

import ru.bravania.sdk.history.domain.model.Custom
import ru.bravania.sdk.history.domain.model.Filter
import ru.bravania.sdk.history.domain.model.Period
import ru.bravania.sdk.history.domain.model.Today
import ru.bravania.sdk.history.domain.model.Week
import ru.bravania.sdk.history.domain.model.Yesterday

private const val NAME = "history_prefs"
private const val ARM_EVENT = "arm_event"
private const val ALERT_EVENT = "alert_event"
private const val SUBSYSTEMS_EVENT = "subsystems_event"
private const val COMMON_EVENT = "common_event"
private const val SENSORS_EVENT = "sensors_event"
private const val PERIOD_TYPE = "period_type"
private const val PERIOD_TODAY = "period_today"
private const val PERIOD_YESTERDAY = "period_yesterday"
private const val PERIOD_WEEK = "period_week"
private const val PERIOD_CUSTOM = "period_custom"
private const val PERIOD_CUSTOM_FROM = "period_custom_from"
private const val PERIOD_CUSTOM_TO = "period_custom_to"

internal class HistoryStorageImpl(private val context: Context) : HistoryStorage {

    private val prefs by lazy { context.getSharedPreferences("history_prefs", Context.MODE_PRIVATE) }

    /**
     * Each flag defaults to true, so a device with no saved filter shows all groups. For device 42
     * the first key is "arm_event_42".
     */
    override fun getFilter(deviceId: Long): Filter {
        // Reads the lazy delegate once into a local for the five lookups.
        val prefs = prefs
        return Filter(
            armEvent = prefs.getBoolean("arm_event_$deviceId", true),
            alertEvent = prefs.getBoolean("alert_event_$deviceId", true),
            subsystemsEvent = prefs.getBoolean("subsystems_event_$deviceId", true),
            commonEvent = prefs.getBoolean("common_event_$deviceId", true),
            sensorsEvent = prefs.getBoolean("sensors_event_$deviceId", true),
        )
    }

    override fun setFilter(deviceId: Long, value: Filter) {
        // commit = true writes synchronously, so a getFilter call right after this returns the new
        // values.
        prefs.edit(commit = true) {
            putBoolean("arm_event_$deviceId", value.armEvent)
            putBoolean("alert_event_$deviceId", value.alertEvent)
            putBoolean("subsystems_event_$deviceId", value.subsystemsEvent)
            putBoolean("common_event_$deviceId", value.commonEvent)
            putBoolean("sensors_event_$deviceId", value.sensorsEvent)
        }
    }


    override fun setLastPeriod(deviceId: Long, value: Period) {
        prefs.edit(commit = true) {
            // This when has no else branch, so a new Period subtype needs its own string here and
            // a matching branch in getLastPeriod.
            putString("period_type_$deviceId", when(value) {
                is Today ->  "period_today"
                is Yesterday -> "period_yesterday"
                is Week -> "period_week"
                is Custom -> "period_custom"
            })
            // Only Custom writes its bounds. After a switch to another period the old bounds stay
            // stored, but they are ignored because the type string decides what getLastPeriod
            // builds.
            if(value is Custom) {
                putLong("period_custom_from_$deviceId", value.from.time)
                putLong("period_custom_to_$deviceId", value.to.time)
            }
        }
    }

    override fun getLastPeriod(deviceId: Long): Period {
        val prefs = prefs
        // A missing type, or any unrecognised string, falls back to Today.
        return when(prefs.getString("period_type_$deviceId", "period_today")) {
            "period_today" -> Today
            "period_yesterday" -> Yesterday
            "period_week" -> Week
            "period_custom" -> Custom(
                from = Date(prefs.getLong("period_custom_from_$deviceId", Date().time)),
                to = Date(prefs.getLong("period_custom_to_$deviceId", Date().time))
            )
            else -> Today
        }
    }
}
