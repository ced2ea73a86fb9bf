/*
 * Singleton CmdException that the mapper uses for any domain exception it does not recognise. It
 * parcels as one placeholder int.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

object CmdUnexpected : CmdException() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // dummy
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CmdUnexpected"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CmdUnexpected> =
        object : Parcelable.Creator<CmdUnexpected> {
            // Reading the placeholder keeps the parcel position aligned, and returning the
            // singleton preserves identity.
            override fun createFromParcel(parcel: Parcel): CmdUnexpected {
                parcel.readInt() // dummy
                return CmdUnexpected
            }

            override fun newArray(size: Int): Array<CmdUnexpected?> {
                return arrayOfNulls(size)
            }
        }
}
