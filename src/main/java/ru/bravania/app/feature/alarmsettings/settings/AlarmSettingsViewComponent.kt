/*
 * View-scoped child of the alarm feature component whose one output is the view model factory.
 */
package ru.bravania.app.feature.alarmsettings.settings

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface AlarmSettingsViewComponent {
    val viewModelFactory: AlarmSettingsViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): AlarmSettingsViewComponent
    }
}
