/*
 * Sealed parcelable base for the None, On and Off target values.
 */
package ru.bravania.app.cmd

import android.os.Parcelable

sealed class CmdTargetValue : Parcelable
