/*
 * Builds ContactsViewModel with the three injected dependencies for ViewModelProvider. The check
 * passes when modelClass is ContactsViewModel or a supertype, so asking for ViewModel::class.java
 * also yields a ContactsViewModel; any other class throws IllegalArgumentException.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.sdk.profile.domain.ProfileInteractor

class ContactsViewModelFactory @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ContactsViewModel::class.java)) {
            throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }

        @Suppress("UNCHECKED_CAST")
        return ContactsViewModel(
            profileInteractor,
            navigator,
            uiScheduler
        ) as T
    }
}
