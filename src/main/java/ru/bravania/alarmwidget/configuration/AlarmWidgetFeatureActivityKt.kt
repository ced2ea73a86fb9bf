/*
 * Holds the intent extra keys and the invalid-id default read by the activity. It also holds an
 * extension that lets fragments reach the host activity's feature component.
 */
@file:JvmName("AlarmWidgetFeatureActivityKt")

package ru.bravania.alarmwidget.configuration

import androidx.fragment.app.FragmentActivity
import ru.bravania.alarmwidget.configuration.di.AlarmWidgetFeatureComponent

internal const val EMPTY = ""
internal const val INVALID_DEVICE_ID = -1L
internal const val EXTRA_DEVICE_ID = "deviceId"
internal const val EXTRA_DEVICE_NAME = "deviceName"

/**
 * Throws ClassCastException if the host activity is any other type.
 */
val FragmentActivity.featureComponent: AlarmWidgetFeatureComponent
  get() = (this as AlarmWidgetFeatureActivity).featureComponent
