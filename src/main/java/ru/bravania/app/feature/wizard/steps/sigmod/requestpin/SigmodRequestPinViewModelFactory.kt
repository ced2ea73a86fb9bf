/*
 * Builds SigmodRequestPinViewModel for ViewModelProvider from the injected interactor and
 * scheduler and the nullable command bound in the view component. The command is passed on
 * unchanged, and the view model turns null into an empty string.
 */
package ru.bravania.app.feature.wizard.steps.sigmod.requestpin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class SigmodRequestPinViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val cmd: String?,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only SigmodRequestPinViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SigmodRequestPinViewModel::class.java)) {
            return SigmodRequestPinViewModel(wizardInteractor, cmd, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
