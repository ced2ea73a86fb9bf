/*
 * View-scoped Dagger subcomponent that supplies the OBD errors ViewModel factory for the device id
 * passed to its builder.
 */
package ru.bravania.app.feature.device.settings.can

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface ObdErrorsComponent {
    val viewModelFactory: ObdErrorsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): ObdErrorsComponent
    }
}
