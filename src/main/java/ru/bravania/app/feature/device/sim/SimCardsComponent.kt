/*
 * View-scoped Dagger subcomponent that supplies the SIM cards ViewModel factory, with no builder
 * arguments.
 */
package ru.bravania.app.feature.device.sim

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface SimCardsComponent {

    val viewModelFactory: SimViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): SimCardsComponent
    }
}
