/*
 * Dagger subcomponent in view scope that supplies a RemoveAccountViewModelFactory; nothing has to
 * be bound before build().
 */
package ru.bravania.app.feature.profile.account.removeaccount

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RemoveAccountComponent {

    val viewModelFactory: RemoveAccountViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): RemoveAccountComponent
    }
}
