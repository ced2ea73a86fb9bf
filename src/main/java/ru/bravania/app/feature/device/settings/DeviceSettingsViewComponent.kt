/*
 * Dagger subcomponent in view scope that exposes the settings view model factory. Its builder
 * binds the locale string, which Dagger then injects into the factory's locale parameter.
 */
package ru.bravania.app.feature.device.settings

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface DeviceSettingsViewComponent {
    val viewModelFactory: DeviceSettingsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): DeviceSettingsViewComponent

        @BindsInstance
        fun locale(locale: String): Builder
    }
}
