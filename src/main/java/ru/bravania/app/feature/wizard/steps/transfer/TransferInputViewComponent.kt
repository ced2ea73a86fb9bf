/*
 * View-scoped Dagger subcomponent exposing only TransferInputViewModelFactory; its builder takes
 * no inputs before build().
 */
package ru.bravania.app.feature.wizard.steps.transfer

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface TransferInputViewComponent {

    val viewModelFactory: TransferInputViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): TransferInputViewComponent
    }
}
