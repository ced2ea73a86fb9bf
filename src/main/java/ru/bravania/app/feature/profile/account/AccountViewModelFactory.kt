/*
 * Builds AccountViewModel for a ViewModelProvider, passing along the interactors, navigator,
 * scheduler, launch counter and image loader injected into the factory's constructor.
 */
package ru.bravania.app.feature.profile.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor

class AccountViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val profileInteractor: ProfileInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val demoManager: DemoManager,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler,
    private val appLaunchCounter: AppLaunchCounter,
    private val imageLoader: ImageLoader
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel. Any unrelated
        // class throws IllegalArgumentException. The unchecked cast to T holds because the only
        // value returned is an AccountViewModel.
        modelClass.isAssignableFrom(AccountViewModel::class.java) -> AccountViewModel(
            authInteractor,
            profileInteractor,
            appSettingsInteractor,
            demoManager,
            navigator,
            uiScheduler,
            appLaunchCounter,
            imageLoader
        )
        else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
    } as T
}
