/*
 * View-scoped Dagger subcomponent exposing the SigmodRequestPinViewModel factory; its builder
 * binds the nullable SMS command text, which the factory then receives.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.requestpin

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface SigmodRequestPinViewComponent {

    val viewModelFactory: SigmodRequestPinViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun cmd(cmd: String?): Builder

        fun build(): SigmodRequestPinViewComponent
    }
}
