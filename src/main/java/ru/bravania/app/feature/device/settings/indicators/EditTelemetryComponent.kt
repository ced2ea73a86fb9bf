/*
 * Dagger subcomponent, scoped to one view, that binds a device id through its builder and exposes
 * the factory for the edit-telemetry view model.
 */
package ru.bravania.app.feature.device.settings.indicators

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface EditTelemetryComponent {

    val viewModelFactory: EditTelemetryViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): EditTelemetryComponent

        @BindsInstance
        fun deviceId(deviceId: Long): Builder
    }
}
