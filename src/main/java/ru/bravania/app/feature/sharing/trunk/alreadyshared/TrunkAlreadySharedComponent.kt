/*
 * View-scoped Dagger subcomponent exposing the already-shared trunk screen's view model factory;
 * the builder must bind the TrunkLinkCommon before build.
 */
package ru.bravania.app.feature.sharing.trunk.alreadyshared

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon

@Subcomponent
@ViewScope
interface TrunkAlreadySharedComponent {

    val viewModelFactory: TrunkAlreadySharedViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun trunkLink(link: TrunkLinkCommon): Builder

        fun build(): TrunkAlreadySharedComponent
    }
}
