/*
 * Dagger-built factory that gives each new request-IMEI view model the interactor, the beacon
 * phone and command bound in the subcomponent builder, and the UI scheduler.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m13.requestimei

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import ru.bravania.sdk.wizard.domain.WizardInteractor

class BeaconM13RequestImeiViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    @Named("beaconPhone") private val beaconPhone: String?,
    @Named("beaconCmd") private val beaconCmd: String?,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only BeaconM13RequestImeiViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BeaconM13RequestImeiViewModel::class.java)) {
            // Null phone or command is passed through as it is; the view model turns it into an
            // empty string.
            return BeaconM13RequestImeiViewModel(wizardInteractor, beaconPhone, beaconCmd, uiScheduler) as T
        }
        // The message names the requested class, so a wrong request is easy to spot.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
