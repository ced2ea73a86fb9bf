/*
 * Pairs a role with an expiration lifetime and parcels them in a fixed order: the role name first,
 * then the expiration as a nested Parcelable.
 */
package ru.bravania.app.feature.sharing

import android.os.Parcel
import android.os.Parcelable

data class ItemShareRole(
    val role: ItemRole,
    val expiration: SharedDeviceLifetime
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        role.writeToParcel(parcel, flags)
        parcel.writeParcelable(expiration, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemShareRole> {
        override fun createFromParcel(parcel: Parcel): ItemShareRole {
            // Reads must follow the order in writeToParcel; readParcelable resolves the nested
            // type with this class's loader, and !! fails if no expiration was read.
            return ItemShareRole(
                ItemRole.createFromParcel(parcel),
                parcel.readParcelable(ItemShareRole::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ItemShareRole?> {
            return arrayOfNulls(size)
        }
    }
}
