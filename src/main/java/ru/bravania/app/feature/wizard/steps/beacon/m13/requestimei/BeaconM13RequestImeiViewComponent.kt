/*
 * Dagger subcomponent at view scope whose builder takes the beacon phone and SMS command, so the
 * request-IMEI view model factory can be injected with them.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei

import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Named
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconM13RequestImeiViewComponent {

    val viewModelFactory: BeaconM13RequestImeiViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        /**
         * The named qualifiers tell the two String bindings apart; both may be null.
         */
        @BindsInstance
        fun phone(@Named("beaconPhone") phone: String?): Builder

        @BindsInstance
        fun cmd(@Named("beaconCmd") cmd: String?): Builder

        fun build(): BeaconM13RequestImeiViewComponent
    }
}
