/*
 * Carries a device id, link, expiration and description for the trunk link notification, with
 * hand-written Parcelable support. writeToParcel and createFromParcel must keep the same field
 * order.
 */
package ru.bravania.app.sharing.trunk

import android.os.Parcel
import android.os.Parcelable

data class TrunkLinkNotificationData(
    val deviceId: Long,
    val link: String,
    val expiration: String,
    val description: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(deviceId)
        out.writeString(link)
        out.writeString(expiration)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<TrunkLinkNotificationData> {
        /**
         * Reads in write order: long, then three strings. A null string would throw
         * NullPointerException here; the non-null properties keep writes non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            TrunkLinkNotificationData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<TrunkLinkNotificationData>(size)
    }
}
