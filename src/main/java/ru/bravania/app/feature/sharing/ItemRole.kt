/*
 * Lists the role kinds for sharing and makes them Parcelable by writing each constant's name as a
 * string.
 */
package ru.bravania.app.feature.sharing

import android.os.Parcel
import android.os.Parcelable

enum class ItemRole : Parcelable {
    CONTROL,
    LOCATION,
    EVENTS_LOG,
    DRIVE_STYLE,
    NOTIFICATIONS,
    SETTINGS,
    USER,
    SUPPORT,
    FULL_ACCESS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ItemRole> {
        override fun createFromParcel(parcel: Parcel): ItemRole {
            // valueOf throws for a name that no constant has, and !! throws if the parcel held a
            // null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemRole?> {
            return arrayOfNulls(size)
        }
    }
}
