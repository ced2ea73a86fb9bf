/*
 * Dagger subcomponent under ViewScope; each build() call on its Builder yields an instance
 * exposing the RegisterEmailViewModel factory.
 */
package ru.bravania.app.feature.auth.login

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RegisterEmailViewComponent {

    val viewModelFactory: RegisterEmailViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): RegisterEmailViewComponent
    }
}
