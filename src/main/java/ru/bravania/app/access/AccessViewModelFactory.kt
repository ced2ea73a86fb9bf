/*
 * Hands out the lock-screen view models and holds all of their injected dependencies. For each
 * requested class it builds one of three view models: password, pattern or PIN. Only the password
 * model also gets the `DemoManager`. Any other class is rejected with an exception.
 */
package ru.bravania.app.access

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.access.password.EnterPassViewModel
import ru.bravania.app.access.pattern.EnterPatternViewModel
import ru.bravania.app.access.pin.EnterPinViewModel
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor

class AccessViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val securityInteractor: SecurityInteractor,
    private val appLaunchCounter: AppLaunchCounter,
    private val demoManager: DemoManager,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // `isAssignableFrom` matches when `modelClass` is the view model's class or one of its
        // supertypes. If a supertype request fits several branches, the first branch wins, so the
        // order of the branches matters.
        val vm = when {
            modelClass.isAssignableFrom(EnterPassViewModel::class.java) -> {
                EnterPassViewModel(authInteractor, securityInteractor, appLaunchCounter, demoManager, uiScheduler)
            }
            modelClass.isAssignableFrom(EnterPatternViewModel::class.java) -> {
                EnterPatternViewModel(authInteractor, securityInteractor, appLaunchCounter, uiScheduler)
            }
            modelClass.isAssignableFrom(EnterPinViewModel::class.java) -> {
                EnterPinViewModel(authInteractor, securityInteractor, appLaunchCounter, uiScheduler)
            }
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
        // The unchecked cast holds because the chosen branch passed the
        // `isAssignableFrom(modelClass)` check for the instance it built.
        return vm as T
    }
}
