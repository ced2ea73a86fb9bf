/*
 * Represents the single loading placeholder in the news list as a singleton. It is parcelled as
 * one int marker, and unparcelling always returns that same object.
 */
package ru.bravania.app.feature.news.model

import android.os.Parcel
import android.os.Parcelable

object ItemNewsLoading : ItemNews() {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ItemNewsLoading> {
        override fun createFromParcel(parcel: Parcel): ItemNewsLoading {
            parcel.readInt()
            return ItemNewsLoading
        }

        override fun newArray(size: Int): Array<ItemNewsLoading?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives a fixed name instead of the default class name with a hash.
     */
    override fun toString(): String {
        return "ItemNewsLoading"
    }
}
