/*
 * Builds SigmodInputViewModel for ViewModelProvider from the interactor and UI scheduler injected
 * into this factory, so the view model itself needs no injection.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class SigmodInputViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only SigmodInputViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SigmodInputViewModel::class.java)) {
            // Each call makes a new instance; ViewModelProvider keeps one per owner.
            return SigmodInputViewModel(wizardInteractor, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
