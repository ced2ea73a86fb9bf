/*
 * Creates HereTermsViewModel for a ViewModelProvider, handing it the WizardInteractor that Dagger
 * injects, which its button uses to move the wizard forward.
 */
package ru.bravania.app.feature.wizard.steps.here.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class HereTermsViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor
) : ViewModelProvider.Factory {

    /**
     * Builds only HereTermsViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HereTermsViewModel::class.java)) {
            // Every call returns a new view model that shares the one injected interactor.
            return HereTermsViewModel(wizardInteractor) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
