/*
 * Dagger subcomponent in ViewScope that hands out the command screen's two view model factories
 * and its minutes storage, which CommandModule supplies as one instance per component.
 */
package ru.bravania.app.feature.device.commands

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent(
    modules = [CommandModule::class]
)
interface CommandComponent {

    val viewModelFactory: CommandViewModelFactory

    val engineStartMinutesViewModelFactory: EngineStartMinutesViewModelFactory

    val engineStartMinutesStorage: EngineStartMinutesStorage

    @Subcomponent.Builder
    interface Builder {

        fun build(): CommandComponent
    }
}
