/*
 * Dagger subcomponent scoped to ViewScope whose builder binds the bluetoothPermissionRequired flag
 * as an instance, making it injectable into BleSettingsViewModelFactory's graph.
 */
package ru.bravania.app.feature.device.settings.ble

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface BleSettingsComponent {
    val viewModelFactory: BleSettingsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun bluetoothPermissionRequired(value: Boolean): Builder

        fun build(): BleSettingsComponent
    }
}
