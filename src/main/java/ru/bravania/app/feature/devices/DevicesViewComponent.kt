/*
 * Dagger subcomponent that supplies the devices list view model factory. Its builder must be given
 * a navigator, which can then be injected within this scope.
 */
package ru.bravania.app.feature.devices

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.devices.navigator.DevicesFeatureNavigator

@Subcomponent
@ViewScope
interface DevicesViewComponent {

    val viewModelFactory: DevicesViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun navigator(navigator: DevicesFeatureNavigator): Builder

        fun build(): DevicesViewComponent
    }
}
