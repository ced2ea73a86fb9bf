/*
 * Supplies ViewModelProvider with a RestoreViewModel built from the injected interactor, navigator
 * and UI scheduler.
 */
package ru.bravania.app.feature.auth.restore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.sdk.auth.domain.AuthInteractor

class RestoreViewModelFactory @Inject constructor(private val authInteractor: AuthInteractor,
                                                  private val navigator: AuthFeatureNavigator,
                                                  private val uiScheduler: Scheduler) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts RestoreViewModel or any of its supertypes, such as ViewModel;
        // any other requested class reaches the IllegalArgumentException.
        if (modelClass.isAssignableFrom(RestoreViewModel::class.java)) {
            // noinspection unchecked
            return RestoreViewModel(authInteractor, navigator, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }

}
