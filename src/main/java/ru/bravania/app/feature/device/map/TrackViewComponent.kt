/*
 * Dagger subcomponent in ViewScope that hands out the TrackViewModelFactory; its builder takes no
 * inputs before build().
 */
package ru.bravania.app.feature.device.map

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface TrackViewComponent {

    val trackViewModelFactory: TrackViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): TrackViewComponent
    }
}
