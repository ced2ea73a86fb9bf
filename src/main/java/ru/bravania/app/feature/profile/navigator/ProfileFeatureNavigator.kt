/*
 * Destinations of the profile feature. navigateToAddEmail defaults finishOnBack to false, and
 * ContactsViewModel calls it without the argument, so that caller always gets false.
 */
package ru.bravania.app.feature.profile.navigator

import ru.bravania.app.feature.FeatureNavigator

interface ProfileFeatureNavigator : FeatureNavigator {
    fun navigateToEditProfile()
    fun navigateToContacts()
    fun navigateToAddPhone()
    fun navigateToAddEmail(finishOnBack: Boolean = false)
    fun navigateToAcceptContact()
    fun navigateToAddContact()
    fun navigateToTwoFactorAuth()
    fun navigateToChangePassword()
    fun navigateToRemoveAccount()
    fun navigateUp()
}
