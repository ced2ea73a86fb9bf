/*
 * Holds the destination chosen at launch and, on request, opens the matching profile screen
 * through the navigator.
 */
package ru.bravania.app.feature.profile

import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.lib.std.mvvm.BaseViewModel

class ProfileFeatureViewModel(
    private val navigator: ProfileFeatureNavigator,
    private val destination: FeatureDestination.Profile
) : BaseViewModel() {

    /**
     * Only CHANGE_PASSWORD and ADD_EMAIL navigate. ROOT and any other value leave the current
     * screen as it is.
     */
    fun checkDestination() {
        when (destination) {
            FeatureDestination.Profile.CHANGE_PASSWORD -> navigator.navigateToChangePassword()
            FeatureDestination.Profile.ADD_EMAIL -> navigator.navigateToAddEmail(true)
            else -> Unit
        }
    }
}
