/*
 * Expiration time held as day, hour and minute, parcelled as three ints in that order and rebuilt
 * by the companion CREATOR.
 */
package ru.bravania.app.feature.sharing.trunk.timeselection.model

import android.os.Parcel
import android.os.Parcelable

data class ItemTrunkExpirationTimeImpl(val day: Int, val hour: Int, val minute: Int) : ItemTrunkExpirationTime() {

    /**
     * The write order must match the reads in createFromParcel, or the fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemTrunkExpirationTimeImpl> {
            override fun createFromParcel(parcel: Parcel): ItemTrunkExpirationTimeImpl {
                // Kotlin evaluates the arguments left to right, so the three reads fill day, hour
                // and minute in the order they were written.
                return ItemTrunkExpirationTimeImpl(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ItemTrunkExpirationTimeImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
