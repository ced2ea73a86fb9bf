package ru.bravania.sdk.device.data.codec

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.bravania.sdk.device.domain.model.Balance
import ru.bravania.sdk.device.domain.model.BalanceLow
import ru.bravania.sdk.device.domain.model.BalanceOk
import ru.bravania.sdk.device.domain.model.BalanceValue
import ru.bravania.sdk.device.domain.model.BalanceValueEmpty
import ru.bravania.sdk.device.domain.model.BalanceValueInt
import ru.bravania.sdk.device.domain.model.DistanceToEmpty
import ru.bravania.sdk.device.domain.model.DistanceToEmptyBlank
import ru.bravania.sdk.device.domain.model.DistanceToEmptyImpl
import ru.bravania.sdk.device.domain.model.Fuel
import ru.bravania.sdk.device.domain.model.Mileage
import ru.bravania.sdk.device.domain.model.MileageEmpty
import ru.bravania.sdk.device.domain.model.MileageImpl
import ru.bravania.sdk.device.domain.model.PaymentUrlImpl
import ru.bravania.sdk.device.domain.model.SatelliteCount
import ru.bravania.sdk.device.domain.model.SatelliteCountEmpty
import ru.bravania.sdk.device.domain.model.SatelliteCountImpl
import ru.bravania.sdk.device.domain.model.SignalLevel
import ru.bravania.sdk.device.domain.model.SignalLevelEmpty
import ru.bravania.sdk.device.domain.model.SignalLevelImpl
import ru.bravania.sdk.device.domain.model.SimNumberImpl
import ru.bravania.sdk.device.domain.model.SimSlotImpl
import ru.bravania.sdk.device.domain.model.TimestampImpl

/**
 * Each variant is tagged by "kind" so a reader can tell empty from present; the tag strings are
 * the stored format, so renaming one breaks data written earlier.
 */
private fun Mileage.serialize(): JsonObject = when (this) {
    is MileageEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is MileageImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", mileage)
        // Only a concrete timestamp is written, as epoch millis; otherwise null
        addProperty("timestamp", (timestamp as? TimestampImpl)?.date?.time)
    }
}

private fun DistanceToEmpty.serialize(): JsonObject = when (this) {
    is DistanceToEmptyBlank -> JsonObject().apply {
        // Blank is written with the same "empty" tag as the other empty variants, not as "blank".
        addProperty("kind", "empty")
    }
    is DistanceToEmptyImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", value)
        addProperty("timestamp", (timestamp as? TimestampImpl)?.date?.time)
    }
}

private fun SatelliteCount.serialize(): JsonObject = when (this) {
    is SatelliteCountEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is SatelliteCountImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", value)
    }
}

private fun SignalLevel.serialize(): JsonObject = when (this) {
    is SignalLevelEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
    is SignalLevelImpl -> JsonObject().apply {
        addProperty("kind", "impl")
        addProperty("value", value)
    }
}

internal fun serializeFuel(fuels: List<Fuel>): JsonArray = JsonArray().apply {
    // Output keeps the input order; an empty list gives an empty array.
    fuels.map { it.serialize() }.forEach { add(it) }
}

internal fun serializeBalance(balances: List<Balance>): JsonArray = JsonArray().apply {
    balances.map(::serialize).forEach { add(it) }
}

/**
 * Low and ok balances write the same fields and differ only in the "kind" tag.
 */
private fun serialize(balance: Balance): JsonObject = when (balance) {
    is BalanceLow -> JsonObject().apply {
        addProperty("kind", "low")
        addProperty("operator", balance.operator.serialize())
        addProperty("type", balance.type.serialize())
        // The value is a nested object with its own "kind", hence add rather than addProperty.
        add("value", balance.value.serialize())
        addProperty("currency", balance.currency)
        // Each of these fields is null unless it is the concrete type, e.g. a balance without a
        // SimSlotImpl gives "slot": null.
        addProperty("timestamp", (balance.timestamp as? TimestampImpl)?.date?.time)
        addProperty("paymentUrl", (balance.paymentUrl as? PaymentUrlImpl)?.url)
        addProperty("slot", (balance.slot as? SimSlotImpl)?.slot)
        addProperty("number", (balance.number as? SimNumberImpl)?.number)
    }
    is BalanceOk -> JsonObject().apply {
        addProperty("kind", "ok")
        addProperty("operator", balance.operator.serialize())
        addProperty("type", balance.type.serialize())
        add("value", balance.value.serialize())
        addProperty("currency", balance.currency)
        addProperty("timestamp", (balance.timestamp as? TimestampImpl)?.date?.time)
        addProperty("paymentUrl", (balance.paymentUrl as? PaymentUrlImpl)?.url)
        addProperty("slot", (balance.slot as? SimSlotImpl)?.slot)
        addProperty("number", (balance.number as? SimNumberImpl)?.number)
    }
}

/**
 * These lowercase names are the stored form; keep them fixed if the constants are renamed.
 */
private fun Balance.Type.serialize(): String = when (this) {
    Balance.Type.ACTIVE -> "active"
    Balance.Type.STAND_BY -> "stand_by"
    Balance.Type.UNEXPECTED -> "unexpected"
}

/**
 * The operator is stored as one of these fixed lowercase names, not the constant name.
 */
private fun Balance.Operator.serialize(): String = when (this) {
    Balance.Operator.MEGAFON -> "megafon"
    Balance.Operator.MTS -> "mts"
    Balance.Operator.TELE2 -> "tele2"
    Balance.Operator.BEELINE -> "beeline"
    Balance.Operator.UNDEFINED -> "undefined"
}

private fun BalanceValue.serialize(): JsonObject = when (this) {
    is BalanceValueInt -> JsonObject().apply {
        addProperty("kind", "int")
        addProperty("value", value)
    }
    is BalanceValueEmpty -> JsonObject().apply {
        addProperty("kind", "empty")
    }
}
