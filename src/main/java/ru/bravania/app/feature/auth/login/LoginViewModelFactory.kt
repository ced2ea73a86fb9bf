/*
 * Builds LoginViewModel from injected dependencies for use with ViewModelProvider. The constructor
 * takes spotlightInteractor before demoManager, but create passes them in the order that
 * LoginViewModel declares.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.auth.domain.AuthInteractor

class LoginViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val spotlightInteractor: SpotlightInteractor,
    private val demoManager: DemoManager,
    private val appLaunchCounter: AppLaunchCounter,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of LoginViewModel, such as ViewModel itself,
        // and returns a LoginViewModel for it. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(
                authInteractor,
                navigator,
                demoManager,
                spotlightInteractor,
                appLaunchCounter,
                uiScheduler
            ) as T
        } else {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
