/*
 * Pairs a CmdRemote with its SmsFallback and round-trips through a Parcel that holds only that
 * fallback.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdRemoteNoData(
    override val fallback: SmsFallback
) : CmdRemote() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order and count of writes must match createFromParcel, which reads exactly this one
        // Parcelable and rejects null.
        parcel.writeParcelable(fallback, flags)
    }

    companion object CREATOR : Parcelable.Creator<CmdRemoteNoData> {
        override fun createFromParcel(parcel: Parcel): CmdRemoteNoData {
            return CmdRemoteNoData(parcel.readParcelable(CmdRemoteNoData::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CmdRemoteNoData?> {
            return arrayOfNulls(size)
        }
    }
}
