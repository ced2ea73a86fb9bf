/*
 * Extension properties let any FragmentActivity reach the Dagger components held by
 * CommandSelectActivity; the unchecked cast throws ClassCastException on any other activity, and
 * the lateinit fields throw if they are read before onCreate sets them.
 */
@file:JvmName("CommandSelectActivityKt")

package ru.bravania.app.feature.widgetconfig.commandselect

import androidx.fragment.app.FragmentActivity

import ru.bravania.app.feature.widgetconfig.di.WidgetCommandSelectComponent
import ru.bravania.app.feature.widgetconfig.di.WidgetConfigFeatureComponent

val FragmentActivity.featureComponent: WidgetConfigFeatureComponent
    get() = (this as CommandSelectActivity).featureComponent

val FragmentActivity.commandSelectComponent: WidgetCommandSelectComponent
    get() = (this as CommandSelectActivity).commandSelectComponent

private const val INVALID_DEVICE_ID = -1L
