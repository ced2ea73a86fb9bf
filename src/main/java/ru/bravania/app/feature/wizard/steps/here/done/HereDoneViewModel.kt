package ru.bravania.app.feature.wizard.steps.here.done

import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor

/**
 * The screen of the 'I'm here' request sent: its button moves the wizard on.
 */
class HereDoneViewModel(private val wizardInteractor: WizardInteractor) : BaseViewModel() {

    fun getForward() {
        wizardInteractor.getForward()
    }
}
