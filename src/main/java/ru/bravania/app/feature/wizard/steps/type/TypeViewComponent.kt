/*
 * View-scoped Dagger subcomponent exposing only TypeViewModelFactory; its builder takes no inputs.
 */
package ru.bravania.app.feature.wizard.steps.type

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface TypeViewComponent {

    val viewModelFactory: TypeViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): TypeViewComponent
    }
}
