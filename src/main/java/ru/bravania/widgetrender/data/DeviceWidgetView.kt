package ru.bravania.widgetrender.data

import android.annotation.TargetApi
import android.app.PendingIntent
import android.os.Build

private const val TAG = "DeviceWidgetView"

/**
 * FLAG_IMMUTABLE is an API 23 (M) constant, which the annotation marks for lint.
 */
@TargetApi(Build.VERSION_CODES.M)
internal fun defaultPendingIntentFlag(): Int =
    PendingIntent.FLAG_IMMUTABLE

private const val ZERO = 0

/**
 * UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a rebuilt intent
 * carries fresh values.
 */
@TargetApi(Build.VERSION_CODES.M)
internal fun updateCurrentPendingIntentFlag(): Int =
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

private const val SECONDS_IN_HOUR = 60 * 60
private const val SECONDS_IN_MINUTE = 60
private const val EXTRA_COMMAND_NAME = "commandName"
private const val EXTRA_COMMAND_KEY = "commandKey"
private const val REMOTE_VIEW_BACKGROUND_METHOD_RESOURCE = "setBackgroundResource"
