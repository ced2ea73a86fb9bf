/*
 * View-scoped Dagger subcomponent that supplies the autostart ViewModel factory for the device id
 * given to its builder.
 */
package ru.bravania.app.feature.device.settings.autostart

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface AutostartComponent {
    val viewModelFactory: AutostartViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): AutostartComponent
    }
}
