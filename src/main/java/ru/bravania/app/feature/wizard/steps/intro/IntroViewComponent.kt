/*
 * Dagger subcomponent in ViewScope; its input-free builder yields a component exposing an injected
 * IntroViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.intro

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface IntroViewComponent {

    val viewModelFactory: IntroViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): IntroViewComponent
    }
}
