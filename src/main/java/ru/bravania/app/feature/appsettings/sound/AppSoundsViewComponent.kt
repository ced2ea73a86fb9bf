/*
 * View-scoped Dagger subcomponent that only supplies AppSoundsViewModelFactory; its Builder takes
 * nothing before build.
 */
package ru.bravania.app.feature.appsettings.sound

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface AppSoundsViewComponent {
    val viewModelFactory: AppSoundsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): AppSoundsViewComponent

    }
}
