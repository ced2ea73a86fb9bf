/*
 * Holds a link string with its expiration date text and a description as a Parcelable TrunkLink.
 * The three strings go into a Parcel in one fixed order and are read back in that same order to
 * rebuild the object.
 */
package ru.bravania.app.feature.sharing.trunk.model

import android.os.Parcel
import android.os.Parcelable

data class TrunkLinkCommon(
    val link: String,
    val expirationLinkDate: String,
    val description: String
) : TrunkLink(), Parcelable {

    /**
     * The write order must stay link, expiration, description, because createFromParcel reads the
     * values back by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(expirationLinkDate)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrunkLinkCommon> {
        override fun createFromParcel(parcel: Parcel): TrunkLinkCommon {
            // Each !! throws NullPointerException if a read string is null, so every field must be
            // non-null when it is written.
            return TrunkLinkCommon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrunkLinkCommon?> {
            return arrayOfNulls(size)
        }
    }
}
