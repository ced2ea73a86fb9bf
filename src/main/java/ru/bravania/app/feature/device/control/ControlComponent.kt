/*
 * A view-scoped Dagger subcomponent that exposes fifteen view model factories. Its builder must
 * receive a LastEventProvider, a StatusTypeTextProvider and an ElapsedTimeFormatter before build,
 * and these instances can then be injected into what the factories depend on. ControlFragment
 * builds a new one in each onActivityCreated and creates its fragment-scoped view models from it.
 */
package ru.bravania.app.feature.device.control

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.common.StatusTypeTextProvider
import ru.bravania.app.util.ElapsedTimeFormatter

/**
 * The view model factories of the control panel; the texts it needs come from the screen.
 */
@ViewScope
@Subcomponent
interface ControlComponent {

    val viewModelFactory: ControlViewModelFactory

    val autostartViewModelFactory: AutostartViewModelFactory

    val sensorViewModelFactory: SensorViewModelFactory

    val modeViewModelFactory: ModeViewModelFactory

    val timerViewModelFactory: TimerViewModelFactory

    val indicatorsViewModelFactory: IndicatorsViewModelFactory

    val guardViewModelFactory: GuardViewModelFactory

    val vehicleViewModelFactory: VehicleViewModelFactory

    val headerViewModelFactory: HeaderViewModelFactory

    val lastEventViewModelFactory: LastEventViewModelFactory

    val tooltipsViewModelFactory: TooltipsViewModelFactory

    val engineViewModelFactory: EngineViewModelFactory

    val statusViewModelFactory: StatusViewModelFactory

    val reedAlarmViewModelFactory: ReedAlarmViewModelFactory

    val rideViewModelFactory: RideViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        /**
         * Bound exactly as given, so the Activity-backed instance that ControlFragment passes is
         * the one the factories see.
         */
        @BindsInstance
        fun lastEventProvider(lastEventProvider: LastEventProvider): Builder

        @BindsInstance
        fun statusTypeTextProvider(statusTypeTextProvider: StatusTypeTextProvider): Builder

        @BindsInstance
        fun timeFormatter(timeFormatter: ElapsedTimeFormatter): Builder

        /**
         * Dagger's build throws IllegalStateException if any of the three instances was not
         * supplied, because these bindings are not nullable.
         */
        fun build(): ControlComponent
    }
}
