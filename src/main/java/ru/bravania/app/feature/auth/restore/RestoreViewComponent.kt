/*
 * A Dagger subcomponent, scoped to one view, that hands out RestoreViewModelFactory; its builder
 * takes no inputs.
 */
package ru.bravania.app.feature.auth.restore

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RestoreViewComponent {

    val viewModelFactory: RestoreViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): RestoreViewComponent
    }
}
