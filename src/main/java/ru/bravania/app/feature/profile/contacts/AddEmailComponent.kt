/*
 * Dagger subcomponent in view scope that supplies an AddEmailViewModelFactory; nothing is bound
 * before build().
 */
package ru.bravania.app.feature.profile.contacts

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface AddEmailComponent {

    val viewModelFactory: AddEmailViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): AddEmailComponent
    }
}
