/*
 * Sealed Parcelable root that SmsCodes and SmsEmpty extend.
 */
package ru.bravania.app.cmd

import android.os.Parcelable

sealed class Sms : Parcelable
