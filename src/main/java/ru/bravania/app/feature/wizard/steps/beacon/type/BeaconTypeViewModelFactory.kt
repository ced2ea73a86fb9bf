/*
 * Creates BeaconTypeViewModel with its injected interactor and UI scheduler whenever a view model
 * provider asks for it, and rejects any other class.
 */
package ru.bravania.app.feature.wizard.steps.beacon.type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class BeaconTypeViewModelFactory
@Inject constructor(private val wizardInteractor: WizardInteractor,
                    private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of BeaconTypeViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(BeaconTypeViewModel::class.java)) {
            return BeaconTypeViewModel(wizardInteractor, uiScheduler) as T
        }

        throw IllegalArgumentException("unexpected modelClass: ${modelClass}")
    }

}
