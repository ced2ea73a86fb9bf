/*
 * Turns one telemetry JSON object into a BalanceLow or BalanceOk: it validates the kind string,
 * parses the shared fields into enums and wrapper values, and then lets the kind choose which
 * class to build and return as the caller's type argument.
 */
package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonObject
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.PaymentUrlEmpty
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SimNumberEmpty
import ru.bravania.sdk.device.domain.model.SimNumberImpl
import ru.bravania.sdk.device.domain.model.SimSlotEmpty
import ru.bravania.sdk.device.domain.model.SimSlotImpl
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl

// Reads a balance from a telemetry JSON object and builds either a low or an ok balance.
private inline fun <reified T> JsonObject.deserializeBalance(): T {
    // The kind decides the result class at the end, and only "low" and "ok" are accepted.
    val kind = getString("kind")
    val isValidKind =
        kind == "low" ||
            kind == "ok"
    // A failed check throws IllegalStateException before any other field is read, so a kind such
    // as "high" never reaches type or operator parsing.
    check(isValidKind) {
        "[TelemetryCodec.deserializeBalance] unexpected Balance kind: $kind"
    }
    val rawType = getString("type")
    // Any type string other than the three listed stops parsing with error, so the type field is
    // required.
    val type = when (rawType) {
        "active" -> Balance.Type.ACTIVE
        "unexpected" -> Balance.Type.UNEXPECTED
        "stand_by" -> Balance.Type.STAND_BY
        else -> error("[TelemetryCodec.deserialize] unexpected mode: $rawType")
    }
    // A missing operator falls back to UNDEFINED, but a present unknown value such as "yota"
    // throws instead.
    val operator = getStringOrNull("operator")
        ?.let { value ->
            when (value) {
                "undefined" -> Balance.Operator.UNDEFINED
                "beeline" -> Balance.Operator.BEELINE
                "mts" -> Balance.Operator.MTS
                "tele2" -> Balance.Operator.TELE2
                "megafon" -> Balance.Operator.MEGAFON
                else -> error("[TelemetryCodec.deserialize] unexpected operator: $value")
            }
        } ?: Balance.Operator.UNDEFINED
    val value = getBalanceValue()
    val currency = getString("currency")
    // When a getter yields null, the matching Empty object is used, so both result classes receive
    // non-null values for these optional fields.
    val timestamp = getLongOrNull("timestamp")?.let { TimestampImpl(it) } ?: TimestampEmpty
    val paymentUrl = getStringOrNullIfBlank("paymentUrl")?.let { PaymentUrlImpl(it) } ?: PaymentUrlEmpty
    val slot = getIntOrNull("slot")?.let { SimSlotImpl(it) } ?: SimSlotEmpty
    val number = getStringOrNullIfBlank("number")?.let { SimNumberImpl(it) } ?: SimNumberEmpty
    // Both branches pass the same eight values and differ only in the class built; the result is
    // then cast to T.
    return when (kind) {
        "low" -> BalanceLow(
            type = type,
            operator = operator,
            value = value,
            currency = currency,
            timestamp = timestamp,
            paymentUrl = paymentUrl,
            slot = slot,
            number = number,
        )

        "ok" -> BalanceOk(
            type = type,
            operator = operator,
            value = value,
            currency = currency,
            timestamp = timestamp,
            paymentUrl = paymentUrl,
            slot = slot,
            number = number,
        )

        else -> error(
            "[TelemetryCodec.deserializeBalance] unexpected Balance kind: $kind",
        )
    } as T
}
