/*
 * View-scoped Dagger subcomponent exposing the trunk sharing view model factory; its builder binds
 * nothing, so build needs no setup.
 */
package ru.bravania.app.feature.sharing.trunk.sharing

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface TrunkSharingComponent {

    val viewModelFactory: TrunkSharingViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): TrunkSharingComponent
    }
}
