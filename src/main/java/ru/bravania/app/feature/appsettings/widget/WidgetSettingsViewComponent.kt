/*
 * A view-scoped Dagger subcomponent that only hands out the widget settings view model factory;
 * its builder takes no inputs.
 */
package ru.bravania.app.feature.appsettings.widget

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface WidgetSettingsViewComponent {
    val viewModelFactory: WidgetSettingsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): WidgetSettingsViewComponent

    }
}
