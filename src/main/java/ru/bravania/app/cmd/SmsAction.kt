/*
 * Parcelable variant holding one code string, overriding SmsSingle's code.
 */
package ru.bravania.app.cmd

import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsAction(
    override val code: String,
) : SmsSingle()
