package ru.bravania.app.feature.auth.register

import io.reactivex.Scheduler
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.lib.std.mvvm.BaseViewModel

/**
 * First step of registration: tells the user what the account needs and leads on to the SIM card
 * step.
 */
class HelpViewModel(
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    fun onNextClick() {
        navigator.navigateToHelpSim()
    }
}
