package ru.bravania.app.feature.widgetconfig.di

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectViewModelFactory

/**
 * Inherits the feature component's bindings; the device whose commands are listed is supplied to
 * the builder before build().
 */
@Subcomponent
@ViewScope
interface WidgetCommandSelectComponent {

    val commandSelectViewModelFactory: CommandSelectViewModelFactory

    val deviceId: Long

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): WidgetCommandSelectComponent
    }
}
