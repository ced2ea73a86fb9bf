/*
 * View-scoped Dagger subcomponent that hands out the edit-device-info ViewModel factory. Its
 * builder must be given a device id before build.
 */
package ru.bravania.app.feature.device.settings

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface EditDeviceInfoComponent {
    val viewModelFactory: EditDeviceInfoViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): EditDeviceInfoComponent
    }
}
