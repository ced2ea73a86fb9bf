/*
 * Converts lowercase string codes into Balance.Type or Balance.Operator values, choosing the
 * mapping by the requested type; an unknown string or type throws IllegalStateException via
 * error().
 */
package ru.bravania.sdk.device.data.codec

import ru.bravania.sdk.device.domain.model.Balance

/**
 * Reified T makes T::class readable at runtime, so "mts".deserialize<Balance.Operator>() takes the
 * operator branch and returns MTS.
 */
private inline fun <reified T> String.deserialize(): T = when (T::class) {
  Balance.Type::class -> when (this) {
    "active" -> Balance.Type.ACTIVE
    "unexpected" -> Balance.Type.UNEXPECTED
    "stand_by" -> Balance.Type.STAND_BY
    else -> error("[TelemetryCodec.deserialize] unexpected mode: $this")
  } as T
  Balance.Operator::class -> when (this) {
    "undefined" -> Balance.Operator.UNDEFINED
    "beeline" -> Balance.Operator.BEELINE
    "mts" -> Balance.Operator.MTS
    "tele2" -> Balance.Operator.TELE2
    "megafon" -> Balance.Operator.MEGAFON
    else -> error("[TelemetryCodec.deserialize] unexpected operator: $this")
  } as T
  else -> error("[TelemetryCodec.deserialize] unexpected class: ${T::class}")
}
