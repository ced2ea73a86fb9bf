/*
 * ViewModelProvider factory that Dagger constructs with a navigator, the app config and a UI
 * scheduler, passing all three into each HelpSimViewModel it creates.
 */
package ru.bravania.app.feature.auth.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.AppConfig
import ru.bravania.app.feature.auth.AuthFeatureNavigator

class HelpSimViewModelFactory @Inject constructor(
    private val navigator: AuthFeatureNavigator,
    private val appConfig: AppConfig,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // reaches the IllegalArgumentException below.
        if (modelClass.isAssignableFrom(HelpSimViewModel::class.java)) {
            return HelpSimViewModel(navigator, appConfig, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
