/*
 * Declares the navigation steps of the security settings flow, from app access through lock type
 * to PIN or pattern creation, plus going back.
 */
package ru.bravania.app.feature.securitysettings.navigator

import ru.bravania.app.feature.FeatureNavigator

interface SecuritySettingsFeatureNavigator : FeatureNavigator {
    fun navigateToAppAccess()
    fun navigateToLockType()
    fun navigateToPinCreation()
    fun navigateToPatternCreation()
    fun navigateUp()
}
