/*
 * Supplies ProfileFeatureViewModel instances built from the navigator and destination that the
 * component injects.
 */
package ru.bravania.app.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.navigation.FeatureDestination

class ProfileFeatureViewModelFactory @Inject constructor(
    private val navigator: ProfileFeatureNavigator,
    private val destination: FeatureDestination.Profile
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets a request for ProfileFeatureViewModel, or for a supertype of it,
        // be served by this one class.
        if (modelClass.isAssignableFrom(ProfileFeatureViewModel::class.java)) {
            return ProfileFeatureViewModel(navigator, destination) as T
        }
        // Any other requested class fails immediately.
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}
