/*
 * View-scoped Dagger subcomponent exposing the trunk time selection view model factory; the
 * builder must bind the Long expirationTime before build.
 */
package ru.bravania.app.feature.sharing.trunk.timeselection

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface TrunkTimeSelectionComponent {

    val viewModelFactory: TrunkTimeSelectionViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun expirationTime(expirationTime: Long): Builder

        fun build(): TrunkTimeSelectionComponent
    }
}
