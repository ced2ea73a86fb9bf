package ru.bravania.app.util

import android.app.PendingIntent

/**
 * Flags of a PendingIntent that is sent as it was built.
 */
fun defaultPendingIntentFlag(): Int =
    PendingIntent.FLAG_IMMUTABLE

/**
 * Flags of a PendingIntent whose extras replace those of an existing matching one.
 */
fun updateCurrentPendingIntentFlag(): Int =
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
