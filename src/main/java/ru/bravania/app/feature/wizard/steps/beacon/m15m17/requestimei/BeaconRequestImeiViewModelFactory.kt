/*
 * Creates BeaconRequestImeiViewModel from the injected interactor and UI scheduler, plus the phone
 * and command bound by name in BeaconRequestImeiViewComponent's builder.
 */
package ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import ru.bravania.sdk.wizard.domain.WizardInteractor

class BeaconRequestImeiViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    @Named("beaconPhone") private val beaconPhone: String?,
    @Named("beaconCmd") private val beaconCmd: String?,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    /**
     * Builds only BeaconRequestImeiViewModel (or a supertype's request for it); any other class throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BeaconRequestImeiViewModel::class.java)) {
            // Every call builds a new view model from the same bound values.
            return BeaconRequestImeiViewModel(wizardInteractor, beaconPhone, beaconCmd, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
