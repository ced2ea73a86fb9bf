/*
 * View-scoped Dagger subcomponent exposing the FSP sharing view model factory; its builder must
 * receive the string array items before build.
 */
package ru.bravania.app.feature.sharing.fsp

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface FspAccessSharingComponent {

    val viewModelFactory: FspAccessSharingViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun items(items: Array<String>): Builder

        fun build(): FspAccessSharingComponent
    }
}
