/*
 * Dagger subcomponent in ViewScope that exposes a SpotlightViewModelFactory; its builder must be
 * given a SpotlightTargetAnchorManager before build.
 */
package ru.bravania.app.inapppopup.spotlight

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope
import ru.bravania.app.inapppopup.spotlight.anchormanager.SpotlightTargetAnchorManager
import ru.bravania.app.inapppopup.spotlight.vm.SpotlightViewModelFactory

@Subcomponent
@ViewScope
interface SpotlightViewComponent {

    val viewModelFactory: SpotlightViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): SpotlightViewComponent

        /**
         * Binds this exact manager object into the graph for anything the factory depends on.
         */
        @BindsInstance
        fun spotlightTargetAnchorManager(
            spotlightTargetAnchorManager: SpotlightTargetAnchorManager
        ): Builder
    }
}
