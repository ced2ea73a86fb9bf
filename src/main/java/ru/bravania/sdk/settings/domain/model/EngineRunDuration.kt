/*
 * Lists engine run lengths of ten, twenty or thirty minutes, or INFINITE.
 */
package ru.bravania.sdk.settings.domain.model

enum class EngineRunDuration {
    MINUTES_10,
    MINUTES_20,
    MINUTES_30,
    INFINITE
}
