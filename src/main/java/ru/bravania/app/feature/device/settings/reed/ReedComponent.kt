/*
 * View-scoped Dagger subcomponent that supplies the reed switch ViewModel factory. Its builder
 * needs no arguments.
 */
package ru.bravania.app.feature.device.settings.reed

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface ReedComponent {
    val viewModelFactory: ReedViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): ReedComponent
    }
}
