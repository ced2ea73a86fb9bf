/*
 * Dagger subcomponent under ViewScope; each build() call yields an instance exposing the
 * HelpViewModel factory.
 */
package ru.bravania.app.feature.auth.register

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface HelpViewComponent {

    val viewModelFactory: HelpViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): HelpViewComponent
    }
}
