package ru.bravania.sdk.telemetry.domain.model

/**
 * The telemetry a device shows, in order, and the telemetry it hides.
 */
data class TelemetryTypes(
    val visible: List<TelemetryTypeWrapper>,
    val hidden: List<TelemetryTypeWrapper>
)
