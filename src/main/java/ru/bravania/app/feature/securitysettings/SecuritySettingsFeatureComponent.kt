/*
 * Declares the feature's Dagger component. Its provisions come from AppComponent, and its builder
 * binds the navigator as an instance. It exposes the feature's view model factory and a builder
 * for the nested older security view subcomponent.
 */
package ru.bravania.app.feature.securitysettings

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.appsettings.AppSettingsFeatureScope
import ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityViewComponent
import ru.bravania.app.feature.securitysettings.navigator.SecuritySettingsFeatureNavigator

/**
 * One per SecuritySettingsFeatureActivity: its screens share the activity's model.
 */
@AppSettingsFeatureScope
@Component(dependencies = [AppComponent::class])
interface SecuritySettingsFeatureComponent {
    val viewModelFactory: SecuritySettingsFeatureViewModelFactory
    val appSecurityViewComponent: AppSecurityViewComponent.Builder

    @Component.Builder
    interface Builder {
        fun build(): SecuritySettingsFeatureComponent
        /**
         * A component dependency rather than a bound instance: its provision methods are called on
         * it when needed.
         */
        fun appComponent(appComponent: AppComponent): Builder
        @BindsInstance
        fun navigator(navigator: SecuritySettingsFeatureNavigator): Builder
    }
}
