/*
 * Creates HereDoneViewModel for a ViewModelProvider, handing it the WizardInteractor that Dagger
 * injects, which its button uses to move the wizard forward.
 */
package ru.bravania.app.feature.wizard.steps.here.done

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class HereDoneViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor
) : ViewModelProvider.Factory {

    /**
     * Builds only HereDoneViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HereDoneViewModel::class.java)) {
            // Every call returns a new view model that shares the one injected interactor.
            return HereDoneViewModel(wizardInteractor) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
