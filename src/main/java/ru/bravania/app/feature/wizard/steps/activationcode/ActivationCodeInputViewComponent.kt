/*
 * Dagger subcomponent at view scope that only hands out the factory for the activation-code input
 * view model.
 */
package ru.bravania.app.feature.wizard.steps.activationcode

import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface ActivationCodeInputViewComponent {

    val viewModelFactory: ActivationCodeInputViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): ActivationCodeInputViewComponent
    }
}
