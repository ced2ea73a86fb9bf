/*
 * Parcelable data holder for a toggle command sent by SMS: a name, a phone, and the on and off SMS
 * texts.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdToggleSms(
    val name: String,
    val phone: String,
    val smsOn: String,
    val smsOff: String
) : Parcelable {
    /**
     * Field order here defines the parcel layout: name, phone, on, off.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(smsOn)
        parcel.writeString(smsOff)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CmdToggleSms> {
        /**
         * Reads the four strings back in write order. The !! throws if any of them was written as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): CmdToggleSms {
            return CmdToggleSms(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CmdToggleSms?> {
            return arrayOfNulls(size)
        }
    }
}
