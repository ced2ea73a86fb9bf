/*
 * Converts a device Status to and from a Gson JSON object whose "kind" string picks the variant:
 * empty, online or offline. Online and offline objects also hold a nested "ble_connection" object,
 * which BleConnectionCodec writes and reads. Offline objects also add a "reason" string. Reading
 * is lenient for these nested parts and falls back to BleConnectionNone and
 * OfflineReason.UNDEFINED. It is strict for the kind, so serialize and deserialize must keep the
 * same kind strings.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.BleConnection
import ru.bravania.sdk.device.domain.model.BleConnectionNone
import ru.bravania.sdk.device.domain.model.OfflineReason
import ru.bravania.sdk.device.domain.model.Status
import ru.bravania.sdk.device.domain.model.StatusEmpty
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline

private const val TAG = "DeviceStatusCodec"

private const val KIND = "kind"
private const val EMPTY = ""

private const val STATUS_EMPTY = "empty"
private const val STATUS_ONLINE = "online"
private const val STATUS_OFFLINE = "offline"

private const val REASON = "reason"
private const val REASON_DEVICE = "reason_device"
private const val REASON_SERVER = "reason_server"
private const val REASON_UNDEFINED = "reason_undefined"

private const val BLE_CONNECTION = "ble_connection"
private const val BLE_CONNECTION_NONE = "ble_connection_none"
private const val BLE_CONNECTION_UNPAIRED = "ble_connection_unpaired"
private const val BLE_CONNECTION_ESTABLISHED = "ble_connection_established"

private const val ADDRESS = "address"
private const val SERIAL = "serial"

/**
 * Stateless singleton that implements both Gson directions for Status, so the same constants
 * govern writing and reading.
 */
internal object DeviceStatusCodec : JsonSerializer<Status>,
    JsonDeserializer<Status> {

    override fun serialize(
        src: Status?,
        typeOfSrc: java.lang.reflect.Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null Status is rejected with JsonParseException instead of producing an object with no
        // kind.
        if (src == null) {
            throw JsonParseException("[DeviceStatusCodec.serialize] src must not be null")
        }

        val result = JsonObject()
        when (src) {
            is StatusEmpty -> {
                // StatusEmpty carries nothing else, so it becomes just {"kind":"empty"}.
                result.addProperty(KIND, STATUS_EMPTY)
            }

            is StatusOnline -> {
                result.addProperty(KIND, STATUS_ONLINE)

                result.add(
                    BLE_CONNECTION,
                    BleConnectionCodec.serialize(src.bleConnection, typeOfSrc, context)
                )
            }

            is StatusOffline -> {
                result.addProperty(KIND, STATUS_OFFLINE)

                // Any reason other than DEVICE_OFFLINE and SERVER_UNAVAILABLE is written as
                // reason_undefined. For example, StatusOffline with SERVER_UNAVAILABLE yields
                // {"kind":"offline","reason":"reason_server","ble_connection":{…}}.
                result.addProperty(
                    REASON, when (src.reason) {
                        OfflineReason.DEVICE_OFFLINE -> REASON_DEVICE
                        OfflineReason.SERVER_UNAVAILABLE -> REASON_SERVER
                        else -> REASON_UNDEFINED
                    }
                )

                result.add(
                    BLE_CONNECTION,
                    BleConnectionCodec.serialize(src.bleConnection, typeOfSrc, context)
                )
            }
        }

        return result
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: java.lang.reflect.Type?,
        context: JsonDeserializationContext?
    ): Status {
        if (json == null) {
            throw JsonParseException("[DeviceStatusCodec.deserialize] json must not be null")
        }

        // Gson's asJsonObject throws IllegalStateException for input that is not an object, such
        // as a JSON array or primitive.
        val jsonObject = json.asJsonObject
            ?: throw JsonParseException("[DeviceStatusCodec.deserialize] json must not be null")

        // Any kind outside the three known strings reaches error(), which throws
        // IllegalStateException rather than JsonParseException.
        return when (val kind = jsonObject.getString(KIND)) {
            STATUS_EMPTY -> {
                StatusEmpty
            }

            STATUS_ONLINE -> {
                // Gson's getAsJsonObject returns null when ble_connection is absent. An absent
                // object and a null result from BleConnectionCodec both become BleConnectionNone.
                val jsonBleConnection = jsonObject.getAsJsonObject(BLE_CONNECTION)

                val bleConnection = if (jsonBleConnection != null) {
                    BleConnectionCodec.deserialize(
                        jsonBleConnection,
                        BleConnection::class.java,
                        context
                    )
                        ?: BleConnectionNone
                } else {
                    BleConnectionNone
                }

                StatusOnline(bleConnection = bleConnection)
            }
            STATUS_OFFLINE -> {
                // A missing reason, an unknown string and the written reason_undefined value all
                // fall to the last branch, which logs a warning and uses OfflineReason.UNDEFINED.
                val reasonString = jsonObject.getStringOrNull(REASON)

                val reason = if (reasonString == REASON_DEVICE) {
                    OfflineReason.DEVICE_OFFLINE
                } else if (reasonString == REASON_SERVER) {
                    OfflineReason.SERVER_UNAVAILABLE
                } else {
                    SLog.w(TAG, "[deserialize] unexpected offlineReason: %s", reasonString)
                    OfflineReason.UNDEFINED
                }

                // Same BLE fallback as the online branch: absent or unreadable connection data
                // becomes BleConnectionNone.
                val jsonBleConnection = jsonObject.getAsJsonObject(BLE_CONNECTION)

                val bleConnection = if (jsonBleConnection != null) {
                    BleConnectionCodec.deserialize(
                        jsonBleConnection,
                        BleConnection::class.java,
                        context
                    )
                        ?: BleConnectionNone
                } else {
                    BleConnectionNone
                }

                StatusOffline(
                    reason = reason,
                    bleConnection = bleConnection
                )
            }
            else -> {
                error("unexpected kind: $kind")
            }
        }
    }
}
