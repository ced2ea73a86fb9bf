/*
 * Command item with separate on and off values and a phone. @Parcelize generates its Parcelable
 * code.
 */
package ru.bravania.app.feature.appsupport.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemCommandTrigger(
    val on: String,
    val off: String,
    override val name: String,
    val phone: String) : ItemCommand(), Parcelable
