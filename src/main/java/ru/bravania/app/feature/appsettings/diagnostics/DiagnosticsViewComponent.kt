/*
 * View-scoped Dagger subcomponent that exists only to supply DiagnosticsViewModelFactory; its
 * Builder needs no inputs.
 */
package ru.bravania.app.feature.appsettings.diagnostics

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface DiagnosticsViewComponent {
    val viewModelFactory: DiagnosticsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): DiagnosticsViewComponent

    }
}
