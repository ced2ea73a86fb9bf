/*
 * Singleton target value meaning no target. It writes and reads a single placeholder int, so the
 * parcel stays consistent, and unparcelling returns the same object.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

object CmdTargetValueNone : CmdTargetValue() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Whatever is written here must be consumed in createFromParcel, or later fields in the
        // same parcel would be read misaligned.
        parcel.writeInt(1) // dummy
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CmdTargetValueNone"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CmdTargetValueNone> =
        object : Parcelable.Creator<CmdTargetValueNone> {
            override fun createFromParcel(parcel: Parcel): CmdTargetValueNone {
                parcel.readInt() // dummy
                return CmdTargetValueNone
            }

            override fun newArray(size: Int): Array<CmdTargetValueNone?> {
                return arrayOfNulls(size)
            }
        }
}
