/*
 * A period between two dates, parceled as two serializables in begin-then-end order; the creator
 * reads them back in that same order.
 */
package ru.bravania.app.dialog.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ItemSelectedPeriodImpl(val beginDate: Date, val endDate: Date) : ItemSelectedPeriod() {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(beginDate)
    out.writeSerializable(endDate)
  }

  class Creator : Parcelable.Creator<ItemSelectedPeriodImpl> {
    override fun createFromParcel(parcel: Parcel): ItemSelectedPeriodImpl? {
      // Kotlin evaluates arguments left to right, so the first read fills beginDate; reordering
      // either the writes or the reads would swap the dates.
      return ItemSelectedPeriodImpl(parcel.readSerializable() as Date, parcel.readSerializable() as Date)
    }

    override fun newArray(size: Int): Array<ItemSelectedPeriodImpl?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = ItemSelectedPeriodImpl.Creator() as Parcelable.Creator<ItemSelectedPeriodImpl>
  }
}
