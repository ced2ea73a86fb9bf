/*
 * View-scoped Dagger subcomponent that supplies the AppSettingsViewModelFactory, which the
 * fragment gets by calling the builder's build().
 */
package ru.bravania.app.feature.appsettings.main

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface AppSettingsViewComponent {
    val viewModelFactory: AppSettingsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): AppSettingsViewComponent
    }
}
