/*
 * ViewModelProvider factory that Dagger constructs with a navigator and UI scheduler, passing both
 * into every RegisterEmailViewModel it creates and rejecting unrelated classes.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.auth.AuthFeatureNavigator

class RegisterEmailViewModelFactory @Inject constructor(
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which then receives
        // a RegisterEmailViewModel; a sibling class falls through to the exception.
        if (modelClass.isAssignableFrom(RegisterEmailViewModel::class.java)) {
            return RegisterEmailViewModel(navigator, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
