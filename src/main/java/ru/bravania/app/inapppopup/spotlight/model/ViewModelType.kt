package ru.bravania.app.inapppopup.spotlight.model

import android.os.Parcel
import android.os.Parcelable

/**
 * [ViewModelType] определяет тип создаваемого окна в зависимости от
 * показываемых на нем данных/переданных аргументов при инициализации.
 */
@Suppress("KDocMissingDocumentation")
enum class ViewModelType : Parcelable {
    ///  Окно представлено по сценарию с выбором устройства.
    @Suppress("KDocMissingDocumentation")
    DEVICE,

    ///  Окно представлено по сценарию с выбором подтверждения или отмены определенной команды.
    @Suppress("KDocMissingDocumentation")
    SECURITY,

    ///  Отсутствие окна.
    @Suppress("KDocMissingDocumentation")
    NULL;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant's name is written, so Creator can restore it with valueOf. Renaming a
        // constant breaks reading a parcel written under the old name.
        parcel.writeString(name)
    }

    @Suppress("KDocMissingDocumentation")
    class Creator : Parcelable.Creator<ViewModelType> {
        override fun createFromParcel(parcel: Parcel): ViewModelType =
                ViewModelType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ViewModelType?> = arrayOfNulls(size)
    }

    @Suppress("KDocMissingDocumentation")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewModelType> = Creator()
    }
}
