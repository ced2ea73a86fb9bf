/*
 * Dagger subcomponent in view scope that supplies a ContactsViewModelFactory; nothing is bound
 * before build().
 */
package ru.bravania.app.feature.profile.contacts

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface ContactsComponent {

    val viewModelFactory: ContactsViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): ContactsComponent
    }
}
