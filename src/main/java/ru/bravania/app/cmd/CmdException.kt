/*
 * Sealed Parcelable base for command errors, so they can travel inside a Bundle or Intent.
 */
package ru.bravania.app.cmd

import android.os.Parcelable

sealed class CmdException : Parcelable
