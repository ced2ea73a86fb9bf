/*
 * View-scoped Dagger subcomponent exposing the trunk instruction view model factory; the builder
 * must bind the checkLink flag before build.
 */
package ru.bravania.app.feature.sharing.trunk.instruction

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface TrunkInstructionComponent {

    val viewModelFactory: TrunkInstructionViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun checkLink(checkLink: Boolean): Builder

        fun build(): TrunkInstructionComponent
    }
}
