/*
 * Builds ActivationCodeInputViewModel from the interactor, config and UI scheduler that Dagger
 * injects into this factory's constructor.
 */
package ru.bravania.app.feature.wizard.steps.activationcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.AppConfig
import ru.bravania.sdk.wizard.domain.WizardInteractor

class ActivationCodeInputViewModelFactory @Inject constructor(
    private val wizardInteractor: WizardInteractor,
    private val appConfig: AppConfig,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is this ViewModel or one of its supertypes; any other class is
        // rejected with IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ActivationCodeInputViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The check above guarantees the new instance fits modelClass, so the unchecked cast
        // holds.
        @Suppress("UNCHECKED_CAST")
        return ActivationCodeInputViewModel(wizardInteractor, appConfig, uiScheduler) as T
    }
}
