/*
 * Dagger subcomponent at view scope that exposes the factory for the M13 beacon input view model.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.input

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconM13InputViewComponent {

    val viewModelFactory: BeaconM13InputViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconM13InputViewComponent
    }
}
