/*
 * View-scoped Dagger subcomponent that supplies the personalization ViewModel factory. Its builder
 * binds a locale string that the graph can inject.
 */
package ru.bravania.app.feature.device.settings.personalization

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface PersonalizationComponent {
    val viewModelFactory: PersonalizationViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun locale(locale: String): Builder

        fun build(): PersonalizationComponent
    }
}
