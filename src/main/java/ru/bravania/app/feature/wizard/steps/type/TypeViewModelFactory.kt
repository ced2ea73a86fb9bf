/*
 * Creates TypeViewModel instances for ViewModelProvider and hands each one the injected
 * WizardInteractor and UI Scheduler. Any other requested class is rejected with
 * IllegalArgumentException.
 */
package ru.bravania.app.feature.wizard.steps.type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class TypeViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also accepts any supertype of TypeViewModel, such as ViewModel, and the
        // unchecked cast still holds in that case.
        return if (modelClass.isAssignableFrom(TypeViewModel::class.java)) {
            TypeViewModel(wizardInteractor, uiScheduler) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
