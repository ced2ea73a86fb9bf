/*
 * Dagger-built factory that gives each new M13 phone view model the wizard interactor and UI
 * scheduler it was injected with.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.wizard.domain.WizardInteractor

/**
 * The view component exposes this factory, and the fragment passes it to the view model provider.
 */
class BeaconM13PhoneViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only BeaconM13PhoneViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BeaconM13PhoneViewModel::class.java)) {
            return BeaconM13PhoneViewModel(wizardInteractor, uiScheduler) as T
        }
        // The message names the requested class, so a wrong request is easy to spot.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
