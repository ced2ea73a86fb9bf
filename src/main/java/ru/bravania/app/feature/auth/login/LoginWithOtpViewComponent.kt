/*
 * Dagger subcomponent under ViewScope; each build() call on its Builder yields an instance
 * exposing the LoginWithOtpViewModel factory.
 */
package ru.bravania.app.feature.auth.login

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface LoginWithOtpViewComponent {

    val viewModelFactory: LoginWithOtpViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): LoginWithOtpViewComponent
    }
}
