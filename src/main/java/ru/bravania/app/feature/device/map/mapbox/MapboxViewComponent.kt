/*
 * Dagger subcomponent in ViewScope that provides the map view model factory and the URL provider.
 * Its builder binds the initial MapState (nullable), a day name provider and a status text
 * provider into the graph. MapboxFragment sets all three and then calls build.
 */
package ru.bravania.app.feature.device.map.mapbox

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.map.DayNameProvider
import ru.bravania.app.feature.device.map.MapViewModelFactory
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.mapbox.MapboxUrlsProvider

@Subcomponent
@ViewScope
interface MapboxViewComponent {

    val viewModelFactory: MapViewModelFactory
    val mapboxUrlsProvider: MapboxUrlsProvider

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance fun mapState(state: MapState?): Builder
        @BindsInstance fun dayNameProvider(dayNameProvider: DayNameProvider): Builder
        @BindsInstance fun statusTypeTextProvider(statusTypeTextProvider: StatusTypeTextProvider): Builder

        fun build(): MapboxViewComponent
    }
}
