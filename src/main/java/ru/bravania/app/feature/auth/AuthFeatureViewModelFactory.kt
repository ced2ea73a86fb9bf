/*
 * ViewModelProvider.Factory built by Dagger; it creates only AuthFeatureViewModel and passes it
 * its injected interactor, navigator and scheduler.
 */
package ru.bravania.app.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.sdk.auth.domain.AuthInteractor

/**
 * Represents factory for [AuthFeatureViewModel] class.
 */
internal class AuthFeatureViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for AuthFeatureViewModel or any supertype, such as ViewModel. An unrelated class
        // or a subclass throws.
        val canHandle = modelClass.isAssignableFrom(AuthFeatureViewModel::class.java)
        if (!canHandle) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

        // The cast holds because the check above ensured T can hold an AuthFeatureViewModel.
        @Suppress("UNCHECKED_CAST")
        return AuthFeatureViewModel(
            authInteractor,
            navigator,
            uiScheduler
        ) as T
    }
}
