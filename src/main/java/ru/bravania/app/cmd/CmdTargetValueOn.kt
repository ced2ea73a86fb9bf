/*
 * Singleton "on" target value. It parcels as one placeholder int and unparcels to the same
 * instance, so identity comparisons still hold.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

object CmdTargetValueOn : CmdTargetValue() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // dummy
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CmdTargetValueOn"
    }

    /**
     * Static creator field that Android resolves by reflection. Its read must consume exactly the
     * one int written above.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CmdTargetValueOn> =
        object : Parcelable.Creator<CmdTargetValueOn> {
            override fun createFromParcel(parcel: Parcel): CmdTargetValueOn {
                parcel.readInt() // dummy
                return CmdTargetValueOn
            }

            override fun newArray(size: Int): Array<CmdTargetValueOn?> {
                return arrayOfNulls(size)
            }
        }
}
