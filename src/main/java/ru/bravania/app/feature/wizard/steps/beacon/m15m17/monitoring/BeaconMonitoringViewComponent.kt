/*
 * Dagger subcomponent tied to ViewScope; its builder takes no inputs, and the built component
 * supplies an injected BeaconMonitoringViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.monitoring

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BeaconMonitoringViewComponent {

    val viewModelFactory: BeaconMonitoringViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BeaconMonitoringViewComponent
    }
}
