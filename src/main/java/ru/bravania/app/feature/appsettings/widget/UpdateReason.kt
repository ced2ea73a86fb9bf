/*
 * Four update modes that are written to a Parcel by constant name and read back through the
 * CREATOR field.
 */
package ru.bravania.app.feature.appsettings.widget

import android.os.Parcel
import android.os.Parcelable

enum class UpdateReason : Parcelable {
    PERIODICALLY,
    MANUALLY,
    BY_EVENTS,
    COMBINED;


    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<UpdateReason> {
        override fun createFromParcel(parcel: Parcel): UpdateReason {
            // Throws if the stored string is null or matches no constant, so renaming a constant
            // breaks reading parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpdateReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateReason> = Creator()
    }
}
