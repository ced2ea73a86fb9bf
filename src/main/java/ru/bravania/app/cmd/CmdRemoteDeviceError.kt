/*
 * Remote command error that holds an SmsFallback and implements Parcelable by hand. writeToParcel
 * stores the fallback as one nested Parcelable, and createFromParcel reads it back with this
 * class's class loader, throwing if the value read is null. describeContents returns 0, meaning
 * the parcel holds no file descriptors.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdRemoteDeviceError(
    override val fallback: SmsFallback,
) : CmdRemote() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(fallback, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CmdRemoteDeviceError> = Creator()
    }

    class Creator : Parcelable.Creator<CmdRemoteDeviceError> {
        override fun createFromParcel(source: Parcel) = CmdRemoteDeviceError(
            source.readParcelable<SmsFallback>(CmdRemoteDeviceError::class.java.classLoader)!!
        )
        override fun newArray(size: Int) = arrayOfNulls<CmdRemoteDeviceError>(size)
    }
}
