/*
 * Builds HereInputViewModel for the lifecycle provider, passing on the injected wizard interactor
 * and UI scheduler.
 */
package ru.bravania.app.feature.wizard.steps.here.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class HereInputViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(HereInputViewModel::class.java)) {
            HereInputViewModel(
                wizardInteractor = wizardInteractor,
                uiScheduler = uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
}
