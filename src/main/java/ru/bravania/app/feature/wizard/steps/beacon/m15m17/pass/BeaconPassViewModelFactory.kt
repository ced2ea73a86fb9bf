/*
 * Creates BeaconPassViewModel for a ViewModelProvider from the WizardInteractor and UI Scheduler
 * that Dagger injects into this factory.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.pass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class BeaconPassViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only BeaconPassViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BeaconPassViewModel::class.java)) {
            // Every call returns a new view model that shares the injected interactor and
            // scheduler.
            return BeaconPassViewModel(wizardInteractor, uiScheduler) as T
        }
        // The message includes the requested class, so the failing request can be identified.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
