package ru.bravania.app.feature.auth.register

import io.reactivex.Scheduler
import ru.bravania.app.AppConfig
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.lib.std.mvvm.BaseViewModel

/**
 * SIM card step of registration: the user confirms having the unit's SIM card and goes on to the
 * registration form.
 */
class HelpSimViewModel(
    private val navigator: AuthFeatureNavigator,
    private val appConfig: AppConfig,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    fun onRegisterClick() {
        navigator.navigateToRegister()
    }
}
