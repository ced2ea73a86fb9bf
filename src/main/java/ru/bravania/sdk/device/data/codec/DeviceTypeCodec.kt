/*
 * Maps each device Type variant to a fixed "kind" string in a JSON object and maps that string
 * back to the same variant. Every variant except TypeUnexpected round-trips through its kind
 * alone. TypeUnexpected also stores its integer "value", so a code with no named variant survives
 * a write and a later read. Both methods must list the same string for each variant, because a
 * kind that serialize writes but deserialize lacks makes reading throw JsonParseException.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.bravania.sdk.device.domain.model.Type
import ru.bravania.sdk.device.domain.model.TypeBeaconM10
import ru.bravania.sdk.device.domain.model.TypeBeaconM11
import ru.bravania.sdk.device.domain.model.TypeBeaconM12
import ru.bravania.sdk.device.domain.model.TypeBeaconM15
import ru.bravania.sdk.device.domain.model.TypeBeaconM17
import ru.bravania.sdk.device.domain.model.TypeEmpty
import ru.bravania.sdk.device.domain.model.TypeModuleM20
import ru.bravania.sdk.device.domain.model.TypeModuleM21
import ru.bravania.sdk.device.domain.model.TypeModuleM30
import ru.bravania.sdk.device.domain.model.TypeModuleM31
import ru.bravania.sdk.device.domain.model.TypeSignalingA94Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingA96
import ru.bravania.sdk.device.domain.model.TypeSignalingB94Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingB94GsmGps
import ru.bravania.sdk.device.domain.model.TypeSignalingD94Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingD94GsmGps
import ru.bravania.sdk.device.domain.model.TypeSignalingE90Gsm
import ru.bravania.sdk.device.domain.model.TypeSignalingM66
import ru.bravania.sdk.device.domain.model.TypeSignalingM96
import ru.bravania.sdk.device.domain.model.TypeSignalingS96
import ru.bravania.sdk.device.domain.model.TypeSignalingX96
import ru.bravania.sdk.device.domain.model.TypeTracker
import ru.bravania.sdk.device.domain.model.TypeUnexpected

/**
 * Key of the discriminator string, shared by both directions.
 */
private const val KIND = "kind"

/**
 * Kind string and extra key used only for TypeUnexpected, whose integer code is stored under
 * value.
 */
private const val UNEXPECTED = "unexpected"
private const val VALUE = "value"

/**
 * These strings are the stored format. Deserialize matches them exactly, so renaming one makes
 * JSON written earlier unreadable.
 */
private const val BEACON_M15 = "beacon_m15"
private const val BEACON_M17 = "beacon_m17"
private const val SIGNALING_X96 = "signaling_x96"
private const val BEACON_M10 = "beacon_m10"
private const val BEACON_M11 = "beacon_m11"
private const val BEACON_M12 = "beacon_m12"
private const val MODULE_M21 = "module_m21"
private const val MODULE_M31 = "module_m31"
private const val MODULE_M20 = "module_m20"
private const val MODULE_M30 = "module_m30"
private const val SIGNALING_E90_GSM = "signaling_e90_gsm"
private const val SIGNALING_A94_GSM = "signaling_a94_gsm"
private const val SIGNALING_B94_GSM = "signaling_b94_gsm"
private const val SIGNALING_B94_GSM_GPS = "signaling_b94_gsm_gps"
private const val SIGNALING_D94_GSM = "signaling_d94_gsm"
private const val SIGNALING_D94_GSM_GPS = "signaling_d94_gsm_gps"
private const val SIGNALING_M96 = "signaling_m96"
private const val SIGNALING_M66 = "signaling_m66"
private const val SIGNALING_A96 = "signaling_a96"
private const val SIGNALING_S96 = "signaling_s96"
private const val TRACKER = "tracker"
private const val EMPTY = "empty"

/**
 * Unlike the status and timer codecs, its overrides take non-null parameters, and serialize
 * declares a JsonObject return, which narrows the interface's JsonElement.
 */
internal object DeviceTypeCodec : JsonSerializer<Type>, JsonDeserializer<Type> {

    override fun serialize(
        src: Type,
        typeOfSrc: java.lang.reflect.Type,
        context: JsonSerializationContext
    ): JsonObject {
        val result = JsonObject()
        // This when is used as a value, so it must cover every Type subtype, and a new subtype
        // fails to compile here until it gets a kind string. Deserialize has no such check and
        // needs its branch added by hand.
        val kind = when (src) {
            is TypeUnexpected -> {
                // value is added before kind, so TypeUnexpected(value = 7) becomes
                // {"value":7,"kind":"unexpected"}. Reading goes by key, so this order does not
                // matter.
                result.addProperty(VALUE, src.value)

                UNEXPECTED
            }

            is TypeBeaconM15 -> {
                BEACON_M15
            }

            is TypeBeaconM17 -> {
                BEACON_M17
            }

            is TypeSignalingX96 -> {
                SIGNALING_X96
            }

            is TypeBeaconM10 -> {
                BEACON_M10
            }

            is TypeBeaconM11 -> {
                BEACON_M11
            }

            is TypeBeaconM12 -> {
                BEACON_M12
            }

            is TypeModuleM21 -> {
                MODULE_M21
            }

            is TypeModuleM31 -> {
                MODULE_M31
            }

            is TypeModuleM20 -> {
                MODULE_M20
            }

            is TypeModuleM30 -> {
                MODULE_M30
            }

            is TypeSignalingE90Gsm -> {
                SIGNALING_E90_GSM
            }

            is TypeSignalingA94Gsm -> {
                SIGNALING_A94_GSM
            }

            is TypeSignalingB94Gsm -> {
                SIGNALING_B94_GSM
            }

            is TypeSignalingB94GsmGps -> {
                SIGNALING_B94_GSM_GPS
            }

            is TypeSignalingD94Gsm -> {
                SIGNALING_D94_GSM
            }

            is TypeSignalingD94GsmGps -> {
                SIGNALING_D94_GSM_GPS
            }

            is TypeSignalingM96 -> {
                SIGNALING_M96
            }

            is TypeSignalingM66 -> {
                SIGNALING_M66
            }

            is TypeSignalingA96 -> {
                SIGNALING_A96
            }

            is TypeSignalingS96 -> {
                SIGNALING_S96
            }

            is TypeTracker -> {
                TRACKER
            }

            is TypeEmpty -> {
                EMPTY
            }
        }
        // Written once after the when, so each branch only has to yield its string.
        result.addProperty(KIND, kind)

        return result
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: java.lang.reflect.Type,
        context: JsonDeserializationContext
    ): Type {
        val jsonObject = json.asJsonObject

        // A null kind matches no branch and reaches else, where the message reads "unexpected
        // DeviceType kind: null".
        val kind = jsonObject.getStringOrNull(KIND)
        when (kind) {
            UNEXPECTED -> {
                // value is read as an Int only in this branch; other kinds ignore extra keys.
                val value = jsonObject.getInt(VALUE)

                return TypeUnexpected(
                    value = value
                )
            }

            BEACON_M15 -> {
                // Each known kind returns its matching shared instance directly. Branch order does
                // not matter because all the strings are distinct.
                return TypeBeaconM15
            }

            BEACON_M17 -> {
                return TypeBeaconM17
            }

            SIGNALING_X96 -> {
                return TypeSignalingX96
            }

            BEACON_M10 -> {
                return TypeBeaconM10
            }

            BEACON_M11 -> {
                return TypeBeaconM11
            }

            BEACON_M12 -> {
                return TypeBeaconM12
            }

            MODULE_M21 -> {
                return TypeModuleM21
            }

            MODULE_M31 -> {
                return TypeModuleM31
            }

            MODULE_M20 -> {
                return TypeModuleM20
            }

            MODULE_M30 -> {
                return TypeModuleM30
            }

            SIGNALING_E90_GSM -> {
                return TypeSignalingE90Gsm
            }

            SIGNALING_A94_GSM -> {
                return TypeSignalingA94Gsm
            }

            SIGNALING_B94_GSM -> {
                return TypeSignalingB94Gsm
            }

            SIGNALING_B94_GSM_GPS -> {
                return TypeSignalingB94GsmGps
            }

            SIGNALING_D94_GSM -> {
                return TypeSignalingD94Gsm
            }

            SIGNALING_D94_GSM_GPS -> {
                return TypeSignalingD94GsmGps
            }

            SIGNALING_M96 -> {
                return TypeSignalingM96
            }

            SIGNALING_M66 -> {
                return TypeSignalingM66
            }

            SIGNALING_A96 -> {
                return TypeSignalingA96
            }

            SIGNALING_S96 -> {
                return TypeSignalingS96
            }

            TRACKER -> {
                return TypeTracker
            }

            EMPTY -> {
                return TypeEmpty
            }

            else -> {
                // Unknown kinds are not mapped to TypeUnexpected. That variant is used only for
                // objects whose kind is literally "unexpected", and any other unmatched string
                // fails the whole read.
                throw JsonParseException("[DeviceTypeCodec.deserialize] unexpected DeviceType kind: $kind")
            }
        }
    }
}
