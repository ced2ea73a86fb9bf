/*
 * Gives fragments and Java callers access to the config activity's settingsComponent.
 */
@file:JvmName("WidgetConfigFeatureActivityKt")

package ru.bravania.app.feature.widgetconfig

import androidx.fragment.app.FragmentActivity
import ru.bravania.app.feature.widgetconfig.di.WidgetSettingsComponent

/**
 * The unchecked cast throws ClassCastException for any other FragmentActivity.
 */
val FragmentActivity.settingsComponent: WidgetSettingsComponent
    get() = (this as WidgetConfigFeatureActivity)
        .settingsComponent

@JvmName("settingsComponentOf")
fun getSettingsComponent(activity: FragmentActivity): WidgetSettingsComponent = activity.settingsComponent
