/*
 * Sealed Parcelable root that SmsFallbackEmpty extends.
 */
package ru.bravania.app.cmd

import android.os.Parcelable

sealed class SmsFallback : Parcelable
