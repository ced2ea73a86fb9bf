/*
 * A device name is either a defined string or Unknown.
 */
package ru.bravania.app.wear.model

sealed class DeviceName {
    data class Defined(val name: String) : DeviceName()
    object Unknown : DeviceName()
}
