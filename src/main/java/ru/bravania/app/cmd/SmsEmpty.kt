/*
 * Parcelable singleton Sms variant with no data and a fixed toString.
 */
package ru.bravania.app.cmd

import kotlinx.parcelize.Parcelize

@Parcelize
object SmsEmpty : Sms() {
    override fun toString() = "SmsEmpty"
}
