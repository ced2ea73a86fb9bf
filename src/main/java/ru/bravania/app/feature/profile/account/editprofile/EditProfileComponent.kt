/*
 * Dagger subcomponent in view scope that supplies an EditProfileViewModelFactory; nothing has to
 * be bound before build().
 */
package ru.bravania.app.feature.profile.account.editprofile

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface EditProfileComponent {

    val viewModelFactory: EditProfileViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): EditProfileComponent
    }
}
