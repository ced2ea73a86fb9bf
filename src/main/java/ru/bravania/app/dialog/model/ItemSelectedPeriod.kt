/*
 * Parcelable sealed base for a chosen period, either empty or bounded by dates.
 */
package ru.bravania.app.dialog.model

import android.os.Parcelable

sealed class ItemSelectedPeriod : Parcelable
