/*
 * View-scoped Dagger subcomponent that supplies the BLE connection ViewModel factory. Its builder
 * takes no arguments.
 */
package ru.bravania.app.feature.device.settings.ble

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface BleConnectionComponent {
    val viewModelFactory: BleConnectionViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): BleConnectionComponent
    }
}
