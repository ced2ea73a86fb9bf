/*
 * Dagger component for the app-support feature that takes the navigator as a bound instance and
 * AppComponent as a dependency, and exposes the view model factory and the trigger-command
 * subcomponent builder.
 */
package ru.bravania.app.feature.appsupport.di

import dagger.BindsInstance
import dagger.Component

import ru.bravania.app.AppComponent
import ru.bravania.app.feature.appsupport.main.AppSupportViewModelFactory
import ru.bravania.app.feature.appsupport.navigator.AppSupportFeatureNavigator
import ru.bravania.app.feature.appsupport.reservechannel.commands.TriggerCommandViewComponent

@AppSupportFeatureScope
@Component(dependencies = [AppComponent::class])
interface AppSupportFeatureComponent {

    val viewModelFactory: AppSupportViewModelFactory

    val triggerCommandViewComponent: TriggerCommandViewComponent.Builder

    @Component.Builder
    interface Builder {
        /**
         * Dagger's generated builder requires both navigator and appComponent to be set before
         * build().
         */
        @BindsInstance
        fun navigator(navigator: AppSupportFeatureNavigator): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): AppSupportFeatureComponent
    }
}
