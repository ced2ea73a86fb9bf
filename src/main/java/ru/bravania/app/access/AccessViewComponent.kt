/*
 * Dagger subcomponent, scoped to ViewScope, that exposes the access screens' view-model factory.
 */
package ru.bravania.app.access

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface AccessViewComponent {
    val viewModelFactory: AccessViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): AccessViewComponent
    }
}
