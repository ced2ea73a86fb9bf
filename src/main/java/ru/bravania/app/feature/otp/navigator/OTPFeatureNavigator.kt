/*
 * Declares the OTP feature's navigation contract, which adds an up action.
 */
package ru.bravania.app.feature.otp.navigator

import ru.bravania.app.feature.FeatureNavigator

interface OTPFeatureNavigator : FeatureNavigator {
    fun navigateUp()
}
