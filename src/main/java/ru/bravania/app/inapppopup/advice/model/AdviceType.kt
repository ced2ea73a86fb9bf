/*
 * Advice kinds, made Parcelable by writing the constant's name, which Creator reads back with
 * valueOf.
 */
package ru.bravania.app.inapppopup.advice.model

import android.os.Parcel
import android.os.Parcelable

enum class AdviceType : Parcelable {

    SETUP_ACCESS,
    NONE;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator: Parcelable.Creator<AdviceType> {
        /**
         * A name that matches no constant throws IllegalArgumentException, and a null string
         * throws from the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AdviceType>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdviceType> = Creator()
    }
}
