/*
 * A view-scoped Dagger subcomponent that gives the about screen its model factory and is built
 * without arguments.
 */
package ru.bravania.app.feature.appsettings.about

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
internal interface AboutViewComponent {
    val viewModelFactory: AboutViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): AboutViewComponent

    }
}
