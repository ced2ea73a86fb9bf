/*
 * View-scoped Dagger subcomponent of the security settings component that only hands out the older
 * screen's view model factory.
 */
package ru.bravania.app.feature.securitysettings.access.deprecated

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface AppSecurityViewComponent {
    val viewModelFactory: AppSecurityViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): AppSecurityViewComponent
    }
}
