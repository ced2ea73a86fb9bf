/*
 * Dagger subcomponent in view scope that provides the MapViewModelFactory. Its builder takes the
 * day name provider, the status text provider and the initial map state as bound instances. All
 * three must be set before build, as GoogleMapFragment does in onActivityCreated.
 */
package ru.bravania.app.feature.device.map.google

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.map.DayNameProvider
import ru.bravania.app.feature.device.map.MapViewModelFactory
import ru.bravania.app.feature.device.map.model.MapState

@ViewScope
@Subcomponent
interface GoogleMapViewComponent {

    val viewModelFactory: MapViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun dayNameProvider(dayNameProvider: DayNameProvider): Builder

        @BindsInstance
        fun statusTypeTextProvider(statusTypeTextProvider: StatusTypeTextProvider): Builder

        @BindsInstance
        fun mapState(state: MapState): Builder

        fun build(): GoogleMapViewComponent
    }
}
