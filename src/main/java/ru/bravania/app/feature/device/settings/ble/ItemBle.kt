/*
 * Row model for one bonded device as the list shows it.
 */
package ru.bravania.app.feature.device.settings.ble

data class ItemBle(
    val id: Int,
    val name: String,
    val code: String,
    val status: Status
) {

    enum class Status {
        OCCUPIED, ACTIVATED, NONE
    }
}
