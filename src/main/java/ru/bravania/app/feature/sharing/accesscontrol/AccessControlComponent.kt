/*
 * A view-scoped Dagger subcomponent that supplies the factory for the access control view model;
 * its builder takes no arguments and only builds.
 */
package ru.bravania.app.feature.sharing.accesscontrol

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface AccessControlComponent {

    val viewModelFactory: AccessControlViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): AccessControlComponent
    }
}
