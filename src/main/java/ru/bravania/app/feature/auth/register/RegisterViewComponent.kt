/*
 * Dagger subcomponent under ViewScope; each build() call yields an instance exposing the
 * RegisterViewModel factory.
 */
package ru.bravania.app.feature.auth.register

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RegisterViewComponent {

    val viewModelFactory: RegisterViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): RegisterViewComponent
    }
}
