/*
 * Wraps one SmsFallback as a CmdRemote and parcels it as that single value, which writeToParcel
 * writes and CREATOR reads back.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdRemoteDeviceOffline(
    override val fallback: SmsFallback
) : CmdRemote() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallback, flags)
    }

    companion object CREATOR : Parcelable.Creator<CmdRemoteDeviceOffline> {
        override fun createFromParcel(parcel: Parcel): CmdRemoteDeviceOffline {
            // Reads the one field writeToParcel wrote, and the !! throws if a null fallback was
            // stored.
            return CmdRemoteDeviceOffline(parcel.readParcelable(CmdRemoteDeviceOffline::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CmdRemoteDeviceOffline?> {
            return arrayOfNulls(size)
        }
    }
}
