/*
 * Singleton value for "no period selected". It writes one int to the parcel, and its creator reads
 * that int back and returns this same object, so unparceling keeps identity.
 */
package ru.bravania.app.dialog.model

import android.os.Parcel
import android.os.Parcelable

object ItemSelectedPeriodEmpty: ItemSelectedPeriod() {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    return out.writeInt(1)
  }

  override fun toString(): String {
    return "ItemSelectedPeriodEmpty"
  }

  class Creator : Parcelable.Creator<ItemSelectedPeriodEmpty> {
    override fun createFromParcel(parcel: Parcel): ItemSelectedPeriodEmpty? {
      // Reads the written int so the parcel position stays in step.
      parcel.readInt()
      return ItemSelectedPeriodEmpty
    }
    override fun newArray(size: Int) = arrayOfNulls<ItemSelectedPeriodEmpty?>(size)
  }

  @JvmField
  val CREATOR: Parcelable.Creator<ItemSelectedPeriodEmpty> = ItemSelectedPeriodEmpty.Creator()
}
