/*
 * Holds one full news item and makes it Parcelable. writeToParcel writes id, header, resource,
 * reference and date, then isRead as an int. The Parcel constructor reads the same fields in the
 * same order, and CREATOR calls that constructor.
 */
package ru.bravania.app.feature.news.model

import android.os.Parcel
import android.os.Parcelable

data class ItemNewsFullInfo(
    val id: Int,
    val header: String,
    val resource: String,
    val reference: String,
    val date: String,
    var isRead: Boolean
) : ItemNews(), android.os.Parcelable {

    /**
     * The read order must match writeToParcel exactly. The !! on each string throws if the parcel
     * holds a null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(header)
        parcel.writeString(resource)
        parcel.writeString(reference)
        parcel.writeString(date)
        // Writes 1 for true and 0 for false, and the constructor maps any nonzero value back to
        // true.
        parcel.writeInt(if (isRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemNewsFullInfo> {
            override fun createFromParcel(parcel: Parcel): ItemNewsFullInfo {
                return ItemNewsFullInfo(parcel)
            }

            override fun newArray(size: Int): Array<ItemNewsFullInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
