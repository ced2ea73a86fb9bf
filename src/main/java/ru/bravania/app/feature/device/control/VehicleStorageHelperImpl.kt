/*
 * Saves a vehicle resource set in a private SharedPreferences file and rebuilds it later.
 * cacheResources writes a marker under one key that records which of the two ItemVehicleResources
 * forms was stored. For the defined form it also writes one string per vehicle state, each under
 * its own key. getCachedResources reads the marker first and only then reads the per-state
 * strings, so the marker decides the result even when older per-state values are still in the
 * file. Writer and reader are linked only by the key constants.
 */
package ru.bravania.app.feature.device.control

import android.content.Context
import android.content.SharedPreferences
import ru.bravania.app.feature.device.control.item.ItemVehicleResources
import ru.bravania.app.feature.device.control.item.ItemVehicleResourcesDefault
import ru.bravania.app.feature.device.control.item.ItemVehicleResourcesDefined

/**
 * Takes only a Context. The preferences file is not opened when the helper is constructed.
 */
class VehicleStorageHelperImpl(context: Context) : VehicleStorageHelper {

    companion object {
        /**
         * Name of the preferences file. Changing it starts from an empty store, and
         * getCachedResources then returns the default resources.
         */
        private val PREF_NAME = "VehicleStorage"

        /**
         * The two values the marker under KEY_RESOURCES can hold. Any other stored value, or no
         * value at all, is read back as the default resources.
         */
        private val DEFAULT_VALUE = "defaultResources"
        private val DEFINED_VALUE = "definedResources"

        /**
         * Marker key, written on every cacheResources call whichever form is cached.
         */
        private val KEY_RESOURCES = "resources"

        /**
         * Per-state keys, one for each field of the defined resources, read only when the marker
         * equals DEFINED_VALUE. Changing any key string strands the value saved under the old
         * string, and that field then reads back empty.
         */
        private val KEY_MAIN = "main"
        private val KEY_ENGINE_ALARM = "engineAlarm"
        private val KEY_ENGINE_STARTED = "engineStarted"
        private val KEY_OPEN_DOOR_ALARM_ENGINE_ALARM = "openDoorAlarmEngineAlarm"
        private val KEY_OPEN_DOOR_ALARM = "openDoorAlarm"
        private val KEY_OPEN_DOOR_ENGINE_STARTED = "openDoorEngineStarted"
        private val KEY_OPEN_DOOR_TRUNK_ALARM_ENGINE_ALARM = "openDoorTrunkAlarmEngineAlarm"
        private val KEY_OPEN_DOOR_TRUNK_ALARM = "openDoorTrunkAlarm"
        private val KEY_OPEN_DOOR_TRUNK_ENGINE_STARTED = "openDoorTrunkEngineStarted"
        private val KEY_OPEN_DOOR_TRUNK = "openDoorTrunk"
        private val KEY_OPEN_DOOR = "openDoor"
        private val KEY_OPEN_HOOD_ALARM_ENGINE_ALARM = "openHoodAlarmEngineAlarm"
        private val KEY_OPEN_HOOD_ALARM = "openHoodAlarm"
        private val KEY_OPEN_HOOD_DOOR_ALARM_ENGINE_ALARM = "openHoodDoorAlarmEngineAlarm"
        /**
         * Both methods use this exact stored string, so values already saved are found only while
         * it stays unchanged.
         */
        private val KEY_OOPEN_HOOD_DOOR_ALARM = "oOpenHoodDoorAlarm"
        private val KEY_OPEN_HOOD_DOOR_ENGINE_STARTED = "openHoodDoorEngineStarted"
        private val KEY_OPEN_HOOD_DOOR_TRUNK_ALARM_ENGINE_ALARM = "openHoodDoorTrunkAlarmEngineAlarm"
        private val KEY_OPEN_HOOD_DOOR_TRUNK_ALARM = "openHoodDoorTrunkAlarm"
        private val KEY_OPEN_HOOD_DOOR_TRUNK_ENGINE_STARTED = "openHoodDoorTrunkEngineStarted"
        private val KEY_OPEN_HOOD_DOOR_TRUNK = "openHoodDoorTrunk"
        private val KEY_OPEN_HOOD_DOOR = "openHoodDoor"
        private val KEY_OPEN_HOOD_ENGINE_STARTED = "openHoodEngineStarted"
        private val KEY_OPEN_HOOD_TRUNK_ALARM_ENGINE_ALARM = "openHoodTrunkAlarmEngineAlarm"
        private val KEY_OPEN_HOOD_TRUNK_ALARM = "openHoodTrunkAlarm"
        private val KEY_OPEN_HOOD_TRUNK_ENGINE_STARTED = "openHoodTrunkEngineStarted"
        private val KEY_OPEN_HOOD_TRUNK = "openHoodTrunk"
        private val KEY_OPEN_HOOD = "openHood"
        private val KEY_OPEN_TRUNK_ALARM_ENGINE_ALARM = "openTrunkAlarmEngineAlarm"
        private val KEY_OPEN_TRUNK_ALARM = "openTrunkAlarm"
        private val KEY_OPEN_TRUNK_ENGINE_STARTED = "openTrunkEngineStarted"
        private val KEY_OPEN_TRUNK = "openTrunk"
    }

    /**
     * Opened on first access from either method and reused afterwards. MODE_PRIVATE keeps the file
     * to this app.
     */
    private val prefs by lazy { context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) }

    /**
     * The marker falls back to DEFAULT_VALUE when nothing has been cached yet, so a fresh install
     * yields ItemVehicleResourcesDefault. After caching a defined set, the marker is DEFINED_VALUE
     * and all 31 per-state strings are read back. After caching anything else, it is DEFAULT_VALUE
     * and no per-state key is read.
     */
    override fun getCachedResources(): ItemVehicleResources =
        when (prefs.getString(KEY_RESOURCES, DEFAULT_VALUE)) {
            // The arguments are positional, so their order must match the parameter order of
            // ItemVehicleResourcesDefined exactly. Swapping two lines would silently load one
            // state's string into another state's field.
            DEFINED_VALUE -> ItemVehicleResourcesDefined(
                getResource(KEY_MAIN),
                getResource(KEY_ENGINE_ALARM),
                getResource(KEY_ENGINE_STARTED),
                getResource(KEY_OPEN_DOOR_ALARM_ENGINE_ALARM),
                getResource(KEY_OPEN_DOOR_ALARM),
                getResource(KEY_OPEN_DOOR_ENGINE_STARTED),
                getResource(KEY_OPEN_DOOR_TRUNK_ALARM_ENGINE_ALARM),
                getResource(KEY_OPEN_DOOR_TRUNK_ALARM),
                getResource(KEY_OPEN_DOOR_TRUNK_ENGINE_STARTED),
                getResource(KEY_OPEN_DOOR_TRUNK),
                getResource(KEY_OPEN_DOOR),
                getResource(KEY_OPEN_HOOD_ALARM_ENGINE_ALARM),
                getResource(KEY_OPEN_HOOD_ALARM),
                getResource(KEY_OPEN_HOOD_DOOR_ALARM_ENGINE_ALARM),
                getResource(KEY_OOPEN_HOOD_DOOR_ALARM),
                getResource(KEY_OPEN_HOOD_DOOR_ENGINE_STARTED),
                getResource(KEY_OPEN_HOOD_DOOR_TRUNK_ALARM_ENGINE_ALARM),
                getResource(KEY_OPEN_HOOD_DOOR_TRUNK_ALARM),
                getResource(KEY_OPEN_HOOD_DOOR_TRUNK_ENGINE_STARTED),
                getResource(KEY_OPEN_HOOD_DOOR_TRUNK),
                getResource(KEY_OPEN_HOOD_DOOR),
                getResource(KEY_OPEN_HOOD_ENGINE_STARTED),
                getResource(KEY_OPEN_HOOD_TRUNK_ALARM_ENGINE_ALARM),
                getResource(KEY_OPEN_HOOD_TRUNK_ALARM),
                getResource(KEY_OPEN_HOOD_TRUNK_ENGINE_STARTED),
                getResource(KEY_OPEN_HOOD_TRUNK),
                getResource(KEY_OPEN_HOOD),
                getResource(KEY_OPEN_TRUNK_ALARM_ENGINE_ALARM),
                getResource(KEY_OPEN_TRUNK_ALARM),
                getResource(KEY_OPEN_TRUNK_ENGINE_STARTED),
                getResource(KEY_OPEN_TRUNK)
            )
            else -> ItemVehicleResourcesDefault
        }

    /**
     * A key missing from the file comes back as an empty string instead of null. The getString
     * result is nullable on the Kotlin side, so the elvis operator keeps the return type non-null.
     */
    private fun getResource(key: String): String = prefs.getString(key, "") ?: ""

    /**
     * All changes go through one editor and are applied together. The marker and the per-state
     * values therefore change as one batch.
     */
    override fun cacheResources(resources: ItemVehicleResources) {
        // The inner apply is Kotlin's scope function, which runs the block with the editor as
        // receiver. The trailing apply() belongs to the editor: it updates the in-memory values at
        // once and writes the file in the background. Without that call none of the puts would be
        // saved.
        prefs.edit().apply {
            // The default branch writes only the marker. Per-state values left by an earlier
            // defined cache stay in the file but are ignored, because the marker is checked first.
            when (resources) {
                is ItemVehicleResourcesDefined -> {
                    // The marker is put before the per-state values. Nothing is saved until
                    // apply(), so the order of puts within this editor does not affect the result.
                    putString(KEY_RESOURCES, DEFINED_VALUE)
                    // Each key must pair with the same field that getCachedResources passes at
                    // that key's constructor position. Every putString returns the same editor, so
                    // the whole chain adds to one pending batch.
                    putString(KEY_MAIN, resources.sedanMain)
                        .putString(KEY_ENGINE_ALARM, resources.sedanMainEngineAlarm)
                        .putString(KEY_ENGINE_STARTED, resources.sedanMainEngineStarted)
                        .putString(
                            KEY_OPEN_DOOR_ALARM_ENGINE_ALARM,
                            resources.sedanOpenDoorAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OPEN_DOOR_ALARM,
                            resources.sedanOpenDoorAlarm
                        )
                        .putString(
                            KEY_OPEN_DOOR_ENGINE_STARTED,
                            resources.sedanOpenDoorEngineStarted
                        )
                        .putString(
                            KEY_OPEN_DOOR_TRUNK_ALARM_ENGINE_ALARM,
                            resources.sedanOpenDoorTrunkAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OPEN_DOOR_TRUNK_ALARM,
                            resources.sedanOpenDoorTrunkAlarm
                        )
                        .putString(
                            KEY_OPEN_DOOR_TRUNK_ENGINE_STARTED,
                            resources.sedanOpenDoorTrunkEngineStarted
                        )
                        .putString(
                            KEY_OPEN_DOOR_TRUNK,
                            resources.sedanOpenDoorTrunk
                        )
                        .putString(
                            KEY_OPEN_DOOR,
                            resources.sedanOpenDoor
                        )
                        .putString(
                            KEY_OPEN_HOOD_ALARM_ENGINE_ALARM,
                            resources.sedanOpenHoodAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_ALARM,
                            resources.sedanOpenHoodAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR_ALARM_ENGINE_ALARM,
                            resources.sedanOpenHoodDoorAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OOPEN_HOOD_DOOR_ALARM,
                            resources.sedanOpenHoodDoorAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR_ENGINE_STARTED,
                            resources.sedanOpenHoodDoorEngineStarted
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR_TRUNK_ALARM_ENGINE_ALARM,
                            resources.sedanOpenHoodDoorTrunkAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR_TRUNK_ALARM,
                            resources.sedanOpenHoodDoorTrunkAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR_TRUNK_ENGINE_STARTED,
                            resources.sedanOpenHoodDoorTrunkEngineStarted
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR_TRUNK,
                            resources.sedanOpenHoodDoorTrunk
                        )
                        .putString(
                            KEY_OPEN_HOOD_DOOR,
                            resources.sedanOpenHoodDoor
                        )
                        .putString(
                            KEY_OPEN_HOOD_ENGINE_STARTED,
                            resources.sedanOpenHoodEngineStarted
                        )
                        .putString(
                            KEY_OPEN_HOOD_TRUNK_ALARM_ENGINE_ALARM,
                            resources.sedanOpenHoodTrunkAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_TRUNK_ALARM,
                            resources.sedanOpenHoodTrunkAlarm
                        )
                        .putString(
                            KEY_OPEN_HOOD_TRUNK_ENGINE_STARTED,
                            resources.sedanOpenHoodTrunkEngineStarted
                        )
                        .putString(
                            KEY_OPEN_HOOD_TRUNK,
                            resources.sedanOpenHoodTrunk
                        )
                        .putString(
                            KEY_OPEN_HOOD,
                            resources.sedanOpenHood
                        )
                        .putString(
                            KEY_OPEN_TRUNK_ALARM_ENGINE_ALARM,
                            resources.sedanOpenTrunkAlarmEngineAlarm
                        )
                        .putString(
                            KEY_OPEN_TRUNK_ALARM,
                            resources.sedanOpenTrunkAlarm
                        )
                        .putString(
                            KEY_OPEN_TRUNK_ENGINE_STARTED,
                            resources.sedanOpenTrunkEngineStarted
                        )
                        .putString(
                            KEY_OPEN_TRUNK,
                            resources.sedanOpenTrunk
                        )
                }
                else -> putString(KEY_RESOURCES, DEFAULT_VALUE)
            }
        }.apply()
    }
}
