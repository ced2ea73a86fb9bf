/*
 * Dagger subcomponent tied to ViewScope whose input-free builder yields a component exposing an
 * injected BeaconPhoneViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconPhoneViewComponent {

    val viewModelFactory: BeaconPhoneViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconPhoneViewComponent
    }
}
