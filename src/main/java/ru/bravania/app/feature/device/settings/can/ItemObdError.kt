package ru.bravania.app.feature.device.settings.can

/** One diagnostic error row: its code, the date it was read (may be empty) and its description. */
data class ItemObdError(
    val code: String,
    val date: String,
    val description: String
)
