/*
 * Parcelable SMS fallback tying a phone number to a message and its command target.
 */
package ru.bravania.app.cmd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsFallbackImpl(
    val phone: String,
    val sms: Sms,
    val targetValue: CmdTargetValue
) : SmsFallback(), Parcelable
