package ru.bravania.app.feature.wizard.steps.here.terms

import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor

/**
 * The screen of the terms of the 'I'm here' service: its button moves the wizard on.
 */
class HereTermsViewModel(private val wizardInteractor: WizardInteractor) : BaseViewModel() {

    fun getForward() {
        wizardInteractor.getForward()
    }
}
