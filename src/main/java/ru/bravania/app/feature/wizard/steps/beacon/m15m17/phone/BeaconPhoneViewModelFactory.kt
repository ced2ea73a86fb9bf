/*
 * Creates BeaconPhoneViewModel for a ViewModelProvider from the WizardInteractor and UI Scheduler
 * that Dagger injects into this factory.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

class BeaconPhoneViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only BeaconPhoneViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BeaconPhoneViewModel::class.java)) {
            // Every call returns a new view model that shares the injected interactor and
            // scheduler.
            return BeaconPhoneViewModel(wizardInteractor, uiScheduler) as T
        }
        // The message includes the requested class, so the failing request can be identified.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
