/*
 * Dagger view-scoped subcomponent exposing the service message view model factory, built through
 * its nested builder.
 */
package ru.bravania.app.servicemessage

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface ServiceMessageComponent {
    val viewModelFactory: ServiceMessageViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): ServiceMessageComponent
    }
}
