/*
 * Dagger subcomponent that takes the current language code at build time and exposes the factory
 * that receives it.
 */
package ru.bravania.app.locale

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface LocaleViewComponent {
    fun getViewModelFactory(): LocaleViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): LocaleViewComponent

        @BindsInstance
        fun currentLanguage(language: String): Builder
    }
}
