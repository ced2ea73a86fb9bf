/*
 * Singleton "no expiration time" case of ItemTrunkExpirationTime, parcelled as a single int marker
 * and restored as the same object instance.
 */
package ru.bravania.app.feature.sharing.trunk.timeselection.model

import android.os.Parcel
import android.os.Parcelable

object ItemTrunkExpirationTimeEmpty : ItemTrunkExpirationTime() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads this marker back, and the two must stay paired or any data
        // parcelled after this item would be read from the wrong offset.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ItemTrunkExpirationTimeEmpty"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ItemTrunkExpirationTimeEmpty> = object : Parcelable.Creator<ItemTrunkExpirationTimeEmpty> {
        override fun createFromParcel(parcel: Parcel): ItemTrunkExpirationTimeEmpty {
            parcel.readInt()
            // Returning the singleton keeps identity and equality checks working after a parcel
            // round trip.
            return ItemTrunkExpirationTimeEmpty
        }

        override fun newArray(size: Int): Array<ItemTrunkExpirationTimeEmpty?> {
            return arrayOfNulls(size)
        }
    }
}
