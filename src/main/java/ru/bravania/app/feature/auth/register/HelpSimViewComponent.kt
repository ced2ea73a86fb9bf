/*
 * Dagger subcomponent under ViewScope; each build() call on its Builder yields an instance
 * exposing the HelpSimViewModel factory.
 */
package ru.bravania.app.feature.auth.register

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface HelpSimViewComponent {

    val viewModelFactory: HelpSimViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): HelpSimViewComponent
    }
}
