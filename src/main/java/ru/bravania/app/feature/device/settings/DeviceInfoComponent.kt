/*
 * Dagger subcomponent, scoped to one view, that creates the device info view model factory for the
 * deviceId bound through its builder.
 */
package ru.bravania.app.feature.device.settings

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface DeviceInfoComponent {
    val viewModelFactory: DeviceInfoViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): DeviceInfoComponent
    }
}
