/*
 * View-scoped Dagger subcomponent exposing only the SigmodInputViewModel factory; its builder
 * needs no inputs before build().
 */
package ru.bravania.app.feature.wizard.steps.sigmod.input

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface SigmodInputViewComponent {

    val viewModelFactory: SigmodInputViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): SigmodInputViewComponent
    }
}
