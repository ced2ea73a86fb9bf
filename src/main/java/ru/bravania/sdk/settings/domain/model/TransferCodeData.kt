package ru.bravania.sdk.settings.domain.model

/**
 * TransferCodeData — код передачи устройства.
 */
data class TransferCodeData(
    val code: Int?
)
