package ru.bravania.app.cmd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * SMS включения
 */
@Parcelize
data class SmsOn(
    override val code: String
) : SmsToggle(), Parcelable
