/*
 * Local command error that carries an SmsFallback and implements Parcelable by hand. The fallback
 * is written as one nested Parcelable and read back with this class's class loader. The non-null
 * assertion makes unparcelling throw if the stored fallback comes back null.
 */
package ru.bravania.app.cmd

import android.os.Parcel
import android.os.Parcelable

data class CmdLocalNoInternet(
    val fallback: SmsFallback,
) : CmdLocal() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(fallback, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CmdLocalNoInternet> = Creator()
    }

    class Creator : Parcelable.Creator<CmdLocalNoInternet> {
        override fun createFromParcel(source: Parcel) = CmdLocalNoInternet(
            source.readParcelable<SmsFallback>(CmdLocalNoInternet::class.java.classLoader)!!
        )
        override fun newArray(size: Int) = arrayOfNulls<CmdLocalNoInternet>(size)
    }
}
