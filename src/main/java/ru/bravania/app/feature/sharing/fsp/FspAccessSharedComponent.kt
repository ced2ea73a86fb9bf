/*
 * View-scoped Dagger subcomponent exposing the FSP-shared screen's view model factory; the builder
 * must receive the shared-user items before build.
 */
package ru.bravania.app.feature.sharing.fsp

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice

@Subcomponent
@ViewScope
interface FspAccessSharedComponent {

    val viewModelFactory: FspAccessSharedViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun items(items: Array<ItemUserWithSharedDevice>): Builder

        fun build(): FspAccessSharedComponent
    }
}
