/*
 * Dagger subcomponent in ViewScope; its input-free builder yields a component exposing an injected
 * HereInputViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.here.input

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface HereInputViewComponent {

    val viewModelFactory: HereInputViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): HereInputViewComponent
    }
}
