/*
 * A device id is either a defined string or Unknown.
 */
package ru.bravania.app.wear.model

sealed class DeviceId {
    data class Defined(val id: String) : DeviceId()
    object Unknown : DeviceId()
}
