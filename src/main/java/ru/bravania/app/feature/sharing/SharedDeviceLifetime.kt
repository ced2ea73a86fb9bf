/*
 * Says whether shared access expires: Defined carries a formatted date, Unlimited carries none;
 * both are Parcelable.
 */
package ru.bravania.app.feature.sharing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SharedDeviceLifetime : Parcelable {
    @Parcelize
    data class Defined(val date: String) : SharedDeviceLifetime()

    @Parcelize
    object Unlimited : SharedDeviceLifetime()
}
