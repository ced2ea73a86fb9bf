/*
 * Dagger subcomponent that gives the catalog and market view model factories for one device. Its
 * builder needs the device id before build.
 */
package ru.bravania.app.feature.device.vehicles

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

/**
 * The vehicle catalog of one device.
 */
@ViewScope
@Subcomponent
interface VehiclesViewComponent {

    val vehiclesViewModelFactory: VehiclesViewModelFactory

    val marketViewModelFactory: MarketViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): VehiclesViewComponent
    }
}
