/*
 * Dagger subcomponent at view scope that exposes the factory for the M13 phone view model.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.phone

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconM13PhoneViewComponent {

    val viewModelFactory: BeaconM13PhoneViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconM13PhoneViewComponent
    }
}
