/*
 * Holds an SmsFallback as a CmdRemote for the device-timeout case, and its Parcel form is just
 * that fallback.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdRemoteDeviceTimeout(
    override val fallback: SmsFallback
) : CmdRemote() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fallback, flags)
    }

    companion object CREATOR : Parcelable.Creator<CmdRemoteDeviceTimeout> {
        override fun createFromParcel(parcel: Parcel): CmdRemoteDeviceTimeout {
            // The class's own loader lets readParcelable find the stored fallback's class, and a
            // null read fails at the !!.
            return CmdRemoteDeviceTimeout(parcel.readParcelable(CmdRemoteDeviceTimeout::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CmdRemoteDeviceTimeout?> {
            return arrayOfNulls(size)
        }
    }
}
