/*
 * Converts a Features value to and from a Gson JSON object whose boolean members mirror its flags.
 * config (with a nested autostart object) and sensors.temperature are written as nested objects.
 * serialize always writes every member. deserialize requires the earlier members and lets the
 * later ones fall back to false, so a payload without them still decodes. Both directions read and
 * write booleans through the GsonKt helpers, and the shared key constants keep the two directions
 * in step.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.bravania.sdk.device.domain.model.Features
import java.lang.reflect.Type

private const val GSM = "gsm"
private const val GSM_CONTROL = "gsmControl"

private const val STATE = "state"
private const val STATE_EXTRA = "stateExtra"
private const val GUARD_EXTRA = "guardExtra"

private const val CONTROLS = "controls"
private const val CONTROLS_EXTRA = "controlsExtra"
private const val CONTROLS_RESTRICTED = "controlsRestricted"

private const val GEO = "geo"
private const val TRACKING = "tracking"
private const val EVENTS = "events"
private const val SCORING = "scoring"

private const val CONFIG = "config"
private const val CONFIG_GENERAL = "general"
private const val CONFIG_NOTIFICATIONS = "notifications"
private const val CONFIG_SENSORS = "sensors"

private const val CONFIG_AUTOSTART = "autostart"
private const val AUTOSTART_BY_DEFAULTS = "byDefaults"
private const val AUTOSTART_BY_BATTERY = "byBattery"
private const val AUTOSTART_BY_ALARMS = "byAlarms"

private const val CONFIG_XML = "xml"

/**
 * CONFIG_SENSORS and SENSORS both hold "sensors" but never collide: the first is written inside
 * the config object and the second at the top level.
 */
private const val SENSORS = "sensors"

private const val SENSORS_TEMPERATURE = "temperature"

private const val TEMPERATURE_ENGINE = "engine"
private const val TEMPERATURE_CABIN = "cabin"

private const val CAN_INFO = "canInfo"
private const val BLE_V5 = "bleV5"
private const val BLE_V6 = "bleV6"
private const val ICON_HERE = "iconHere"

private const val HIJACK_OFF_RESTRICTED = "hijackOffRestricted"

private const val PROLONG_RSTART = "prolongRStart"
private const val PROLONG_WEBASTO = "prolongWebasto"

private const val SUPER_USER = "superUser"

private const val REED = "reed"
private const val TRUNK = "trunk"
private const val PARKING_PAY = "parkingPay"

private const val MOTORHOURS_RESET = "motorhoursReset"

/**
 * It holds no state, so the single instance can be registered with Gson as both the serializer and
 * the deserializer for Features.
 */
object FeaturesCodec : JsonSerializer<Features>, JsonDeserializer<Features> {

    override fun serialize(src: Features?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null src is rejected with JsonParseException instead of being written as a JSON null.
        if (src == null) throw JsonParseException("[FeaturesCodec.serialize] src must not be null")

        return JsonObject().apply {

            addProperty(GSM, src.gsm)
            addProperty(GSM_CONTROL, src.gsmControl)

            addProperty(STATE, src.state)
            addProperty(STATE_EXTRA, src.stateExtra)
            addProperty(GUARD_EXTRA, src.guardExtra)

            addProperty(CONTROLS, src.controls)
            addProperty(CONTROLS_EXTRA, src.controlsExtra)
            addProperty(CONTROLS_RESTRICTED, src.controlsRestricted)

            addProperty(GEO, src.geo)
            addProperty(TRACKING, src.tracking)
            addProperty(EVENTS, src.events)
            addProperty(SCORING, src.scoring)

            // Inside these with and apply blocks, bare property names resolve to the
            // Features.Config receiver, while add and addProperty resolve to the innermost
            // JsonObject. So autostart lands inside config, giving
            // {"config":{"general":..,"autostart":{"byDefaults":..},"xml":..}}.
            with(src.config) {
                add(CONFIG, JsonObject().apply {
                    addProperty(CONFIG_GENERAL, general)
                    addProperty(CONFIG_NOTIFICATIONS, notifications)
                    addProperty(CONFIG_SENSORS, sensors)
                    with(autostart) {
                        add(CONFIG_AUTOSTART, JsonObject().apply {
                            addProperty(AUTOSTART_BY_DEFAULTS, byDefaults)
                            addProperty(AUTOSTART_BY_BATTERY, byBattery)
                            addProperty(AUTOSTART_BY_ALARMS, byAlarms)
                        })
                    }
                    addProperty(CONFIG_XML, xml)
                })
            }

            // The same receiver nesting produces
            // {"sensors":{"temperature":{"engine":..,"cabin":..}}}.
            with(src.sensors) {
                add(SENSORS, JsonObject().apply {
                    with(temperature) {
                        add(SENSORS_TEMPERATURE, JsonObject().apply {
                            addProperty(TEMPERATURE_ENGINE, engine)
                            addProperty(TEMPERATURE_CABIN, cabin)
                        })
                    }
                })
            }

            addProperty(CAN_INFO, src.canInfo)
            addProperty(BLE_V5, src.bleV5)
            addProperty(BLE_V6, src.bleV6)
            addProperty(ICON_HERE, src.iconHere)

            addProperty(HIJACK_OFF_RESTRICTED, src.hijackOffRestricted)

            addProperty(PROLONG_RSTART, src.prolongRStart)
            addProperty(PROLONG_WEBASTO, src.prolongWebasto)

            addProperty(SUPER_USER, src.superUser)

            addProperty(REED, src.reed)
            addProperty(TRUNK, src.trunk)
            addProperty(PARKING_PAY, src.parkingPay)

            addProperty(MOTORHOURS_RESET, src.motorhoursReset)
        }
    }

    /**
     * A null json reaches the elvis at the end and raises JsonParseException, and a non-object
     * element makes asJsonObject throw. A missing required member makes getAsJsonPrimitive return
     * null, so the read that follows fails with an exception.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) = json?.asJsonObject?.run {

        val gsm = getBoolean(GSM)
        val gsmControl = getBoolean(GSM_CONTROL)

        val state = getBoolean(STATE)
        val stateExtra = getBoolean(STATE_EXTRA)
        val guardExtra = getBoolean(GUARD_EXTRA)

        val controls = getBoolean(CONTROLS)
        val controlsExtra = getBoolean(CONTROLS_EXTRA)
        val controlsRestricted = getBoolean(CONTROLS_RESTRICTED)

        val geo = getBoolean(GEO)
        val tracking = getBoolean(TRACKING)
        val events = getBoolean(EVENTS)
        val scoring = getBoolean(SCORING)

        // getAsJsonObject returns null for an absent config, so the first read inside the block
        // fails; config and its autostart object are both required.
        val config = getAsJsonObject(CONFIG).run {
            val general = getBoolean(CONFIG_GENERAL)
            val notifications = getBoolean(CONFIG_NOTIFICATIONS)
            val sensors = getBoolean(CONFIG_SENSORS)
            val autostart = getAsJsonObject(CONFIG_AUTOSTART).run {
                val byDefaults = getBoolean(AUTOSTART_BY_DEFAULTS)
                val byBattery = getBoolean(AUTOSTART_BY_BATTERY)
                val byAlarms = getBoolean(AUTOSTART_BY_ALARMS)
                Features.Autostart(byDefaults, byBattery, byAlarms)
            }
            val xml = getBoolean(CONFIG_XML)
            Features.Config(general, notifications, sensors, autostart, xml)
        }

        val sensors = getAsJsonObject(SENSORS).run {
            // The inner value named sensors is the Temperature, which the next step wraps in
            // Features.Sensors.
            val sensors = getAsJsonObject(SENSORS_TEMPERATURE).run {
                val engine = getBoolean(TEMPERATURE_ENGINE)
                val cabin = getBoolean(TEMPERATURE_CABIN)
                Features.Sensors.Temperature(engine, cabin)
            }
            Features.Sensors(sensors)
        }
        val canInfo = getBoolean(CAN_INFO)
        val bleV5 = getBoolean(BLE_V5)
        val bleV6 = getBoolean(BLE_V6)
        val iconHere = getBoolean(ICON_HERE)

        // From here on each flag is optional. Only an absent member yields false: an explicit JSON
        // null is not a JsonPrimitive, so the cast inside getAsJsonPrimitive fails instead.
        val hijackOffRestricted = getBooleanOrDefault(HIJACK_OFF_RESTRICTED, false)

        val prolongRStart = getBooleanOrDefault(PROLONG_RSTART, false)
        val prolongWebasto = getBooleanOrDefault(PROLONG_WEBASTO, false)

        val superUser = getBooleanOrDefault(SUPER_USER, false)

        val reed = getBooleanOrDefault(REED, false)
        val trunk = getBooleanOrDefault(TRUNK, false)
        val parkingPay = getBooleanOrDefault(PARKING_PAY, false)

        val motorhoursReset = getBooleanOrDefault(MOTORHOURS_RESET, false)

        // Arguments are positional, so their order must match the Features constructor; swapping
        // two booleans would still compile and silently exchange those flags.
        Features(gsm, gsmControl, state, stateExtra, guardExtra, controls, controlsExtra, controlsRestricted, geo, tracking, events, scoring, config, sensors, canInfo, bleV5, bleV6, iconHere, hijackOffRestricted, prolongRStart, prolongWebasto, superUser, reed, trunk, parkingPay, motorhoursReset)
    } ?: throw JsonParseException("[FeaturesCodec.deserialize] json must not be null")
}
