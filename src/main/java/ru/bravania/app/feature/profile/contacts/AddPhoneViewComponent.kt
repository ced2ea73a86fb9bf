/*
 * Dagger subcomponent in view scope that supplies an AddPhoneViewModelFactory; nothing is bound
 * before build().
 */
package ru.bravania.app.feature.profile.contacts

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface AddPhoneViewComponent {

    val viewModelFactory: AddPhoneViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): AddPhoneViewComponent
    }
}
