/*
 * CAN mileage reading as an integer value and date string, with unit KM or UNKNOWN.
 */
package ru.bravania.app.feature.device.settings.can

data class ItemCanMileage(
    val type: Type,
    override val value: Int,
    override val date: String
) : ItemCanInfo() {
    enum class Type {
        KM,
        UNKNOWN,
    }
}
