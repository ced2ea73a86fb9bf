@file:JvmName("AppSettingsFeatureActivityKt")

package ru.bravania.app.feature.appsettings

import androidx.fragment.app.FragmentActivity

/**
 * The component of the running app settings activity. Throws ClassCastException in any other
 * activity.
 */
internal val FragmentActivity.appsettingsFeatureComponent: AppSettingsFeatureComponent
    get() = (this as AppSettingsFeatureActivity).appSettingsFeatureComponent
