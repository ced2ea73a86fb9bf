/*
 * Dagger subcomponent, scoped to one view, that supplies the map screen's view model factory. Its
 * builder binds the map state, the day name provider and the status text provider as instances, so
 * all three must be passed before build is called.
 */
package ru.bravania.app.feature.device.map.yandex

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.feature.device.map.DayNameProvider
import ru.bravania.app.feature.device.map.MapViewModelFactory
import ru.bravania.app.feature.device.map.model.MapState

@ViewScope
@Subcomponent
interface YandexMapViewComponent {

    val viewModelFactory: MapViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun mapState(mapState: MapState): Builder

        @BindsInstance
        fun dayNameProvider(dayNameProvider: DayNameProvider): Builder

        @BindsInstance
        fun statusTypeTextProvider(statusTypeTextProvider: StatusTypeTextProvider): Builder

        fun build(): YandexMapViewComponent
    }
}
