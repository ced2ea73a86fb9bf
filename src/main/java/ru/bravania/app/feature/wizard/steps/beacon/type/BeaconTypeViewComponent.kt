/*
 * Dagger subcomponent tied to ViewScope whose input-free builder yields a component exposing an
 * injected BeaconTypeViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.beacon.type

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconTypeViewComponent {

    val viewModelFactory: BeaconTypeViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconTypeViewComponent
    }
}
