/*
 * Describes a user who has a shared device: their roles, user value and name. It parcels the role
 * count, then each role in order, then user and name.
 */
package ru.bravania.app.feature.sharing

import android.os.Parcel
import android.os.Parcelable

data class ItemUserWithSharedDevice(
    val roles: List<ItemShareRole>,
    val user: String,
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many role records to read; an
        // empty list writes only 0.
        parcel.writeInt(roles.size)
        roles.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(user)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ItemUserWithSharedDevice> {
        override fun createFromParcel(parcel: Parcel): ItemUserWithSharedDevice {
            val size = parcel.readInt()
            // With a count of 2, for example, two ItemShareRole records are read before the two
            // strings.
            val roles = ArrayList<ItemShareRole>(size)
            repeat(size) {
                roles.add(ItemShareRole.createFromParcel(parcel))
            }
            // user and name are read last, in the same order they were written.
            return ItemUserWithSharedDevice(roles, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemUserWithSharedDevice?> {
            return arrayOfNulls(size)
        }
    }
}
