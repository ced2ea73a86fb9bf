/*
 * View-scoped Dagger subcomponent exposing the user access sharing view model factory; the builder
 * must receive the string array items before build.
 */
package ru.bravania.app.feature.sharing.users

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface UserAccessSharingComponent {

    val viewModelFactory: UserAccessSharingViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun items(items: Array<String>): Builder

        fun build(): UserAccessSharingComponent
    }
}
