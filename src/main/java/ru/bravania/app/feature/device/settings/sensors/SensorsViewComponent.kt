/*
 * View-scoped Dagger subcomponent that supplies the sensors ViewModel factory for the device id
 * bound through its builder.
 */
package ru.bravania.app.feature.device.settings.sensors

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface SensorsViewComponent {
    val viewModelFactory: SensorsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): SensorsViewComponent
    }
}
