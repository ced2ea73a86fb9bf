/*
 * ViewModelProvider factory that Dagger constructs with a navigator and UI scheduler, passing both
 * into each HelpViewModel it creates.
 */
package ru.bravania.app.feature.auth.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.auth.AuthFeatureNavigator

class HelpViewModelFactory @Inject constructor(
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // reaches the exception below.
        if (modelClass.isAssignableFrom(HelpViewModel::class.java)) {
            return HelpViewModel(navigator, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
