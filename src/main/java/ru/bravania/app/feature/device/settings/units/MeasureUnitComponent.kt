/*
 * View-scoped Dagger subcomponent that supplies the measure unit ViewModel factory. Its builder
 * binds a UnitNameProvider for the unit names, and also the device id.
 */
package ru.bravania.app.feature.device.settings.units

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface MeasureUnitComponent {
    val viewModelFactory: MeasureUnitViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun unitProvider(unitProvider: UnitNameProvider): Builder

        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): MeasureUnitComponent
    }
}
