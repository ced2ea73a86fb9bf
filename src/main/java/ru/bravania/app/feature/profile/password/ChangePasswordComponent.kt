/*
 * Dagger view-scoped subcomponent that supplies the change-password view model factory; its
 * builder takes no inputs.
 */
package ru.bravania.app.feature.profile.password

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface ChangePasswordComponent {

    val viewModelFactory: ChangePasswordViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): ChangePasswordComponent
    }
}
