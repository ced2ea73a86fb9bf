/*
 * Dagger subcomponent under ViewScope whose Builder creates an instance exposing the two view
 * model factories one view needs.
 */
package ru.bravania.app.feature.auth.login

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface LoginViewComponent {

    val viewModelFactory: LoginViewModelFactory

    val diagnosticsViewModelFactory: UnauthorizedDiagnosticsViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): LoginViewComponent
    }
}
