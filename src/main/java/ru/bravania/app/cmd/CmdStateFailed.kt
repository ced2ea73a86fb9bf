/*
 * Parcelable failed-command state holding the command name and its CmdException, which are written
 * to and read from a parcel in that order.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdStateFailed(
    val cmdName: String,
    val error: CmdException
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cmdName)
        parcel.writeParcelable(error, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CmdStateFailed> {
        /**
         * Reads must mirror the writeToParcel order. The !! turns a missing name or error into a
         * NullPointerException, and this class's loader resolves the concrete CmdException
         * subtype.
         */
        override fun createFromParcel(parcel: Parcel): CmdStateFailed {
            return CmdStateFailed(
                parcel.readString()!!,
                parcel.readParcelable<CmdException>(CmdStateFailed::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CmdStateFailed?> {
            return arrayOfNulls(size)
        }
    }
}
