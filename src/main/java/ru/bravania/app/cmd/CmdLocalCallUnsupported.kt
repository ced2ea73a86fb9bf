/*
 * Command error that carries a phone number and implements Parcelable by hand. writeToParcel
 * writes only the phone string, and the Creator reads it back the same way. createFromParcel
 * throws if the string it reads is null.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdLocalCallUnsupported(
    val phone: String,
) : CmdLocal() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CmdLocalCallUnsupported> = Creator()
    }

    class Creator : Parcelable.Creator<CmdLocalCallUnsupported> {
        override fun createFromParcel(source: Parcel) = CmdLocalCallUnsupported(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CmdLocalCallUnsupported>(size)
    }
}
