package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonObject
import ru.bravania.sdk.device.domain.model.BalanceValue
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt

/**
 * ---------------
 * -----VALUE-----
 * ---------------
 */
// Reads the nested "value" object and picks the BalanceValue type by its "kind" field.
@Throws
private fun JsonObject.getBalanceValue(): BalanceValue {
    // A missing "value" member fails here, because the result is assigned to a non-null
    // JsonObject.
    val json: JsonObject = getAsJsonObject("value")
    // Any kind other than "empty" or "int" throws rather than defaulting.
    return when (val kind = json.getString("kind")) {
        "empty" -> BalanceValueEmpty
        "int" -> BalanceValueInt(json.getInt("value"))
        else -> throw IllegalStateException("[TelemetryCodec.deserialize] unexpected BalanceValue kind: $kind")
    }
}
