/*
 * Holds one device list row as an immutable value, with Parcel writing and reading generated by
 * Parcelize.
 */
package ru.bravania.app.feature.devices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemDeviceList(
    val id: Long,
    val name: String,
    val uaUrl: String,
    val type: String,
    val status: Status,
    val shared: Boolean,
    val selected: Boolean,
    val formattedDate: String
): Parcelable {

    /**
     * Parcelize stores the status enum in the parcel together with the other fields.
     */
    enum class Status {
    ONLINE,
    OFFLINE,
    UNKNOWN
    }
}
