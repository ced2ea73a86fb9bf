/*
 * Dagger subcomponent that supplies the user agreement view model factory and needs no inputs.
 */
package ru.bravania.app.feature.devices.agreement

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface AgreementViewComponent {

    val viewModelFactory: UserAgreementViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): AgreementViewComponent
    }
}
