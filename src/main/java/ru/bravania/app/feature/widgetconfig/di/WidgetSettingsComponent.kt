/*
 * Child subcomponent for the settings screen whose builder binds the config mode and navigator;
 * together with the parent's bindings these satisfy every constructor parameter of
 * WidgetSettingsViewModelFactory.
 */
package ru.bravania.app.feature.widgetconfig.di

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModelFactory
import ru.bravania.app.feature.widgetconfig.model.ConfigMode
import ru.bravania.app.feature.widgetconfig.navigator.WidgetConfigFeatureNavigator

@Subcomponent
@ViewScope
interface WidgetSettingsComponent {

    fun getWidgetSettingsViewModelFactory(): WidgetSettingsViewModelFactory

    fun getConfigMode(): ConfigMode

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun configMode(configMode: ConfigMode): Builder

        @BindsInstance
        fun navigator(navigator: WidgetConfigFeatureNavigator): Builder

        fun build(): WidgetSettingsComponent
    }
}
