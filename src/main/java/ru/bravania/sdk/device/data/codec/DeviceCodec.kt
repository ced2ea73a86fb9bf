/*
 * Converts a Device to and from a flat JSON object whose member names are the constants below.
 * Scalar fields are written directly, and each nested model is handed to its own codec object.
 * When decoding, an absent nested object becomes the matching Empty singleton, while telemetry and
 * supported_features are always passed to their codecs. serialize and deserialize use the same
 * keys, so the two must change together to keep a written device readable.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.bravania.sdk.device.domain.model.Autostarts
import ru.bravania.sdk.device.domain.model.AutostartsEmpty
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.Features
import ru.bravania.sdk.device.domain.model.Geo
import ru.bravania.sdk.device.domain.model.GeoEmpty
import ru.bravania.sdk.device.domain.model.LastEvent
import ru.bravania.sdk.device.domain.model.LastEventEmpty
import ru.bravania.sdk.device.domain.model.ReedList
import ru.bravania.sdk.device.domain.model.ReedListEmpty
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.Telemetry
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.device.domain.model.Type as DeviceType
import ru.bravania.sdk.device.domain.model.TypeEmpty

/**
 * These member names are shared by serialize and deserialize, so renaming one changes both the
 * written JSON and what can be read back.
 */
private const val DEVICE_ID = "id"
private const val DEVICE_NAME = "name"
private const val DEVICE_TYPE = "type"
private const val DEVICE_TYPENAME = "typename"
private const val DEVICE_STATUS = "status"
private const val DEVICE_PHONE = "phone"
private const val DEVICE_SERIAL = "serial"
private const val DEVICE_FIRMWARE = "firmware"
private const val DEVICE_UA_URL = "ua_url"
private const val DEVICE_SHARED = "shared"
private const val DEVICE_STATE = "state"
private const val DEVICE_GEO = "geo"
private const val DEVICE_TELEMETRY = "telemetry"
private const val DEVICE_COMMANDS = "commands"
private const val DEVICE_MONITORING = "monitoring"
private const val DEVICE_OBD = "obd"
private const val DEVICE_FEATURES = "supported_features"
private const val DEVICE_LAST_EVENT = "last_event"
private const val DEVICE_AUTOSTARTS = "autostarts"
private const val DEVICE_TIMESTAMP = "timestamp"
private const val DEVICE_REED = "reed_list"

private const val KIND = "kind"
private const val KIND_IMPL = "impl"
private const val KIND_EMPTY = "empty"

/**
 * A stateless singleton, so one instance can encode and decode any number of devices.
 */
object DeviceCodec : JsonSerializer<Device>, JsonDeserializer<Device> {

    /**
     * Fields are added in a fixed order, each nested value through its own codec. A null src
     * throws JsonParseException from the else branch after the empty JsonObject has been created,
     * so nothing is returned for it.
     */
    override fun serialize(src: Device?, typeOfSrc: Type, context: JsonSerializationContext): JsonObject =
        JsonObject().also {
            if (src != null) {
                it.addProperty(DEVICE_ID, src.id)
                it.addProperty(DEVICE_NAME, src.name)
                // src.type.javaClass is the runtime class of the value, for example TypeEmpty's
                // class rather than the declared Type, and the nested codec receives it as
                // typeOfSrc.
                it.add(DEVICE_TYPE, DeviceTypeCodec.serialize(src.type, src.type.javaClass, context))
                it.addProperty(DEVICE_TYPENAME, src.typename)
                it.add(DEVICE_STATUS, DeviceStatusCodec.serialize(src.status, src.status.javaClass, context))
                it.addProperty(DEVICE_PHONE, src.phone)
                it.addProperty(DEVICE_SERIAL, src.serial)
                it.addProperty(DEVICE_FIRMWARE, src.firmware)
                it.addProperty(DEVICE_UA_URL, src.uaUrl)
                it.addProperty(
                    DEVICE_SHARED,
                    when (src.shared) {
                        Shared.TRUE -> true
                        Shared.FALSE -> false
                        // Shared has three states but JSON has only true and false, so UNDEFINED
                        // has no encoding: error() throws IllegalStateException and the whole
                        // device fails to serialize. deserialize only ever yields TRUE or FALSE,
                        // so any decoded device can be written back.
                        Shared.UNDEFINED ->
                            error("[DeviceCodec.serialize] Shared.UNDEFINED is not supported: $src")
                    }
                )
                it.add(DEVICE_STATE, DeviceStateCodec.serialize(src.state, src.state.javaClass, context))
                it.add(DEVICE_GEO, GeoCodec.serialize(src.geo, src.geo.javaClass, context))
                it.add(DEVICE_TELEMETRY, TelemetryCodec.serialize(src.telemetry, src.telemetry.javaClass, context))
                it.add(
                    DEVICE_FEATURES,
                    FeaturesCodec.serialize(src.supportedFeatures, src.supportedFeatures.javaClass, context)
                )
                it.add(DEVICE_LAST_EVENT, LastEventCodec.serialize(src.lastEvent, src.lastEvent.javaClass, context))
                it.add(
                    DEVICE_AUTOSTARTS,
                    AutostartsCodec.serialize(src.autostarts, src.autostarts.javaClass, context)
                )
                // Unlike the other nested values, the declared ReedList class is passed rather
                // than the runtime class. deserialize reads this member back as a JSON array.
                it.add(DEVICE_REED, ReedCodec.serialize(src.reedList, ReedList::class.java, context))
                // Only a TimestampImpl with a non-null date gives a number, namely date.time. For
                // any other timestamp, addProperty receives a null Number and stores JSON null. On
                // reading, a null from getLongOrNull becomes TimestampEmpty.
                it.addProperty(
                    DEVICE_TIMESTAMP,
                    (src.timestamp as? TimestampImpl)?.date?.time
                )
            } else {
                throw JsonParseException("[DeviceCodec.serialize] src must not be null")
            }
        }

    /**
     * A null json throws JsonParseException. A non-null element that is not an object makes
     * asJsonObject throw IllegalStateException instead. Nested objects are looked up with Gson's
     * getAsJsonObject, which returns null for an absent member, and the elvis fallbacks turn that
     * null into TypeEmpty, StatusEmpty, DeviceStateEmpty, GeoEmpty, LastEventEmpty or
     * AutostartsEmpty. A member that is present but is not an object, such as JSON null, fails the
     * cast inside getAsJsonObject with ClassCastException. telemetry and supported_features have
     * no fallback and go to their codecs even when absent.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Device =
        json?.asJsonObject?.let {
            // Example: {"id":1,...,"shared":true} with no "geo" member decodes with geo = GeoEmpty
            // and shared = Shared.TRUE, and a missing "ua_url" becomes uaUrl = "" because orEmpty
            // replaces a null result.
            Device(
                id = it.getLong(DEVICE_ID),
                name = it.getString(DEVICE_NAME),
                type = it.getAsJsonObject(DEVICE_TYPE)
                    ?.let { x -> DeviceTypeCodec.deserialize(x, DeviceType::class.java, context) } ?: TypeEmpty,
                typename = it.getString(DEVICE_TYPENAME),
                status = it.getAsJsonObject(DEVICE_STATUS)
                    ?.let { x -> DeviceStatusCodec.deserialize(x, Status::class.java, context) } ?: StatusEmpty,
                phone = it.getString(DEVICE_PHONE),
                serial = it.getString(DEVICE_SERIAL),
                firmware = it.getString(DEVICE_FIRMWARE),
                uaUrl = it.getStringOrNull(DEVICE_UA_URL).orEmpty(),
                shared = when (it.getBoolean(DEVICE_SHARED)) {
                    // A JSON boolean maps only to TRUE or FALSE, so UNDEFINED never comes out of
                    // decoding.
                    true -> Shared.TRUE
                    false -> Shared.FALSE
                },
                state = it.getAsJsonObject(DEVICE_STATE)
                    ?.let { x -> DeviceStateCodec.deserialize(x, DeviceState::class.java, context) } ?: DeviceStateEmpty,
                geo = it.getAsJsonObject(DEVICE_GEO)
                    ?.let { x -> GeoCodec.deserialize(x, Geo::class.java, context) } ?: GeoEmpty,
                telemetry = TelemetryCodec.deserialize(
                    it.getAsJsonObject(DEVICE_TELEMETRY), Telemetry::class.java, context
                ),
                supportedFeatures = FeaturesCodec.deserialize(
                    it.getAsJsonObject(DEVICE_FEATURES), Features::class.java, context
                ),
                lastEvent = it.getAsJsonObject(DEVICE_LAST_EVENT)
                    ?.let { x -> LastEventCodec.deserialize(x, LastEvent::class.java, context) }
                    ?: LastEventEmpty,
                autostarts = it.getAsJsonObject(DEVICE_AUTOSTARTS)
                    ?.let { x -> AutostartsCodec.deserialize(x, Autostarts::class.java, context) }
                    ?: AutostartsEmpty,
                timestamp = it.getLongOrNull(DEVICE_TIMESTAMP)?.let { x -> TimestampImpl(x) } ?: TimestampEmpty,
                reedList = it.getAsJsonArray(DEVICE_REED)
                    ?.let { x -> ReedCodec.deserialize(x, ReedList::class.java, context) }
                    ?: ReedListEmpty
            )
        } ?: throw JsonParseException("[DeviceCodec.deserialize] json must not be null")
}
