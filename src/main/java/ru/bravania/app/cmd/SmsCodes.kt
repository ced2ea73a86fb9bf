/*
 * Parcelable Sms variant carrying two strings, on and off.
 */
package ru.bravania.app.cmd

import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsCodes(
    val on: String,
    val off: String,
) : Sms()
