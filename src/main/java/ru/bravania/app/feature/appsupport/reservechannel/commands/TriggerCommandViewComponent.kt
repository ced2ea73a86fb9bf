package ru.bravania.app.feature.appsupport.reservechannel.commands

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.appsupport.model.ItemCommandTrigger

/** The dialog of one on/off SMS command of the reserve channel. */
@Subcomponent
@ViewScope
interface TriggerCommandViewComponent {

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun item(item: ItemCommandTrigger): Builder

        fun build(): TriggerCommandViewComponent
    }

    val viewModelFactory: TriggerCommandViewModelFactory
}
