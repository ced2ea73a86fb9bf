/*
 * Dagger subcomponent in ViewScope; its input-free builder yields a component exposing an injected
 * HereDoneViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.here.done

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface HereDoneViewComponent {

    val viewModelFactory: HereDoneViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): HereDoneViewComponent
    }
}
