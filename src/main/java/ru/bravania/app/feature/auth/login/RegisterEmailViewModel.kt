package ru.bravania.app.feature.auth.login

import io.reactivex.Scheduler
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.lib.std.mvvm.BaseViewModel

/**
 * View model of the register-by-e-mail view; no screen of this feature shows it yet.
 */
class RegisterEmailViewModel(
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel()
