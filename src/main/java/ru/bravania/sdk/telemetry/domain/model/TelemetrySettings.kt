/*
 * Carries a single Boolean setting, oneRawEnabled, as a data class.
 */
package ru.bravania.sdk.telemetry.domain.model

data class TelemetrySettings(
        val oneRawEnabled: Boolean
)
