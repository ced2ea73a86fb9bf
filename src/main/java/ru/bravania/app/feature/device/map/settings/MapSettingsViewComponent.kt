/*
 * Dagger subcomponent, scoped to one view, that gives the map settings screen its own view model
 * factory and a speed limit view model factory; its builder binds nothing.
 */
package ru.bravania.app.feature.device.map.settings

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModelFactory

@ViewScope
@Subcomponent
interface MapSettingsViewComponent {

    val mapSettingsViewModelFactory: MapSettingsViewModelFactory

    fun getSpeedLimitViewModelFactory(): SpeedLimitViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): MapSettingsViewComponent
    }
}
