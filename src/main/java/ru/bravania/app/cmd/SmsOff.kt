package ru.bravania.app.cmd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * SMS выключения
 */
@Parcelize
data class SmsOff(
    override val code: String
) : SmsToggle(), Parcelable
