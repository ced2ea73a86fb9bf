/*
 * Dagger subcomponent in view scope that supplies an AccountViewModelFactory; build() needs no
 * input.
 */
package ru.bravania.app.feature.profile.account

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface AccountComponent {

    val viewModelFactory: AccountViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): AccountComponent
    }
}
