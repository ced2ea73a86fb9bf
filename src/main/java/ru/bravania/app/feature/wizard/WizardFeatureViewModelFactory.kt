/*
 * Creates WizardFeatureViewModel with dependencies from an injected constructor. It rejects any
 * requested class the view model cannot be assigned to.
 */
package ru.bravania.app.feature.wizard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigator
import ru.bravania.sdk.wizard.domain.WizardInteractor

class WizardFeatureViewModelFactory @Inject constructor(private val wizardInteractor: WizardInteractor,
                                                        private val navigator: WizardFeatureNavigator,
                                                        private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Fails with IllegalArgumentException for an unrelated class, so the unchecked cast below
        // cannot hand back the wrong type.
        require(modelClass.isAssignableFrom(WizardFeatureViewModel::class.java)) { "unexpected modelClass: $modelClass" }
        return WizardFeatureViewModel(wizardInteractor, navigator, uiScheduler) as T
    }
}
