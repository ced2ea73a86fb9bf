/*
 * Carries the single diagnostics switch between storage and domain code.
 */
package ru.bravania.sdk.diagnostics.domain.model

data class DiagnosticsSettings(val enabled: Boolean)
