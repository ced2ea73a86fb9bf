/*
 * Pairs a TelemetryType with a showFirstValue flag in one data class.
 */
package ru.bravania.sdk.telemetry.domain.model

data class TelemetryTypeWrapper(val type: TelemetryType,
                                val showFirstValue: Boolean)
