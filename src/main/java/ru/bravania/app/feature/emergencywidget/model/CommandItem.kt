/*
 * One command entry with the phone it targets, sent as a call or an SMS.
 */
package ru.bravania.app.feature.emergencywidget.model

data class CommandItem(
    val name: String,
    val phone: String,
    val value: String,
    val type: Type
) {
    enum class Type {
        CALL,
        SMS
    }
}
