/*
 * Dagger subcomponent in ViewScope, created through its Builder, that supplies a
 * CriticalAppUpdateViewModelFactory.
 */
package ru.bravania.app.appupdate

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface CriticalAppUpdateViewComponent {
    val viewModelFactory: CriticalAppUpdateViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): CriticalAppUpdateViewComponent
    }
}
