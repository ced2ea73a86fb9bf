/*
 * Dagger subcomponent that binds a ConfirmData instance and exposes the ConfirmViewModelFactory
 * that needs it, scoped to one view.
 */
package ru.bravania.app.feature.auth.login

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface ConfirmViewComponent {

    val viewModelFactory: ConfirmViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun confirmData(confirmData: ConfirmData): Builder

        fun build(): ConfirmViewComponent
    }
}
