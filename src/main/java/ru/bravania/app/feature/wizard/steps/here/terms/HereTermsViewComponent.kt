/*
 * Dagger subcomponent in ViewScope; its input-free builder yields a component exposing an injected
 * HereTermsViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.here.terms

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface HereTermsViewComponent {

    val viewModelFactory: HereTermsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): HereTermsViewComponent
    }
}
