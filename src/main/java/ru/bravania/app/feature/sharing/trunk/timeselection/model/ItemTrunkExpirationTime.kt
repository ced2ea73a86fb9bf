package ru.bravania.app.feature.sharing.trunk.timeselection.model

import android.os.Parcelable

/**
 * What the time picker hands back: the chosen day (counted from the first allowed one), hour and
 * minute, or nothing when it was cancelled.
 */
sealed class ItemTrunkExpirationTime : Parcelable
