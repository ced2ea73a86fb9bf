/*
 * Dagger view-scoped subcomponent that supplies the two-factor view model factory; its builder
 * takes no inputs.
 */
package ru.bravania.app.feature.profile.twofactor

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface TwoFactorAuthComponent {

    val viewModelFactory: TwoFactorAuthViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): TwoFactorAuthComponent
    }
}
