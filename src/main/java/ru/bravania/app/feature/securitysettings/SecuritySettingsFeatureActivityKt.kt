package ru.bravania.app.feature.securitysettings

import androidx.fragment.app.FragmentActivity

/** Компонент, создаваемый для активити фичи. */
internal val FragmentActivity.securitySettingsFeatureComponent: SecuritySettingsFeatureComponent
    get() = (this as SecuritySettingsFeatureActivity).securitySettingsFeatureComponent
