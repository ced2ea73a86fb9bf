/*
 * Singleton "off" target value. It parcels as one placeholder int and unparcels to the same
 * instance, so identity comparisons still hold.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

object CmdTargetValueOff : CmdTargetValue() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // dummy
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixed text, because a plain object has no data-class toString. Matches the naming used by
     * the other singletons.
     */
    override fun toString(): String {
        return "CmdTargetValueOff"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CmdTargetValueOff> =
        object : Parcelable.Creator<CmdTargetValueOff> {
            // Consumes the placeholder int written by writeToParcel before returning the
            // singleton.
            override fun createFromParcel(parcel: Parcel): CmdTargetValueOff {
                parcel.readInt() // dummy
                return CmdTargetValueOff
            }

            override fun newArray(size: Int): Array<CmdTargetValueOff?> {
                return arrayOfNulls(size)
            }
        }
}
