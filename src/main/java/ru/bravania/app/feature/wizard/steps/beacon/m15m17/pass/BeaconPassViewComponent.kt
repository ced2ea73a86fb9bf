/*
 * Dagger subcomponent tied to ViewScope whose input-free builder yields a component exposing an
 * injected BeaconPassViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconPassViewComponent {

    val viewModelFactory: BeaconPassViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconPassViewComponent
    }
}
