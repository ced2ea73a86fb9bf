/*
 * Dagger subcomponent at view scope that exposes the factory for the M15/M17 beacon input view
 * model.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.input

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconInputViewComponent {

    val viewModelFactory: BeaconInputViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconInputViewComponent
    }
}
