/*
 * Builds IntroViewModel with its injected interactors and UI scheduler for the view-model
 * provider, and rejects any other requested class.
 */
package ru.bravania.app.feature.wizard.steps.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.wizard.domain.WizardInteractor

class IntroViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val featureConfigInteractor: FeatureConfigInteractor,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for IntroViewModel or any supertype of it, such as ViewModel itself, so
        // the unchecked cast below holds for every class it accepts.
        if (!modelClass.isAssignableFrom(IntroViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

        @Suppress("UNCHECKED_CAST")
        return IntroViewModel(wizardInteractor, featureConfigInteractor, uiScheduler) as T
    }
}
