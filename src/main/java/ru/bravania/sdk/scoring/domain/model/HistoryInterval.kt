/*
 * Selects the day or month interval passed with scoring history requests.
 */
package ru.bravania.sdk.scoring.domain.model

enum class HistoryInterval {
    DAY,
    MONTH
}
