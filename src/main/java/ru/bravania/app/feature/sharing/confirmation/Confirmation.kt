/*
 * A two-value answer that crosses a Parcel by its constant name: writeToParcel writes name, and
 * Creator rebuilds the constant with valueOf.
 */
package ru.bravania.app.feature.sharing.confirmation

import android.os.Parcel
import android.os.Parcelable

enum class Confirmation : Parcelable {
    CONFIRMED, REJECTED;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    internal class Creator : Parcelable.Creator<Confirmation> {
        /**
         * Throws if the string read is null or is not one of the constant names.
         */
        override fun createFromParcel(source: Parcel) = Confirmation.valueOf(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Confirmation>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Confirmation> = Creator()
    }
}
