package ru.bravania.app.feature.wizard.model

/**
 * An SMS for the user to send to a unit: the unit's phone and the command text.
 */
data class SmsData(
    val phone: String,
    val message: String
)
