/*
 * Dagger subcomponent tied to ViewScope whose input-free builder yields a component exposing an
 * injected SigmodAddTypeViewModelFactory.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.addtype

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface SigmodAddTypeViewComponent {

    val viewModelFactory: SigmodAddTypeViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): SigmodAddTypeViewComponent
    }
}
