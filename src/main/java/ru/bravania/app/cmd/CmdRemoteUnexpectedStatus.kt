/*
 * Carries an SmsFallback as a CmdRemote for an unexpected status, and parcels it as that one value
 * so that CREATOR can rebuild a copy.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdRemoteUnexpectedStatus(
    override val fallback: SmsFallback
) : CmdRemote() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallback, flags)
    }

    companion object CREATOR : Parcelable.Creator<CmdRemoteUnexpectedStatus> {
        override fun createFromParcel(parcel: Parcel): CmdRemoteUnexpectedStatus {
            return CmdRemoteUnexpectedStatus(parcel.readParcelable(CmdRemoteUnexpectedStatus::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CmdRemoteUnexpectedStatus?> {
            // The slots start null and are filled by the caller, which is why the element type is
            // nullable.
            return arrayOfNulls(size)
        }
    }
}
