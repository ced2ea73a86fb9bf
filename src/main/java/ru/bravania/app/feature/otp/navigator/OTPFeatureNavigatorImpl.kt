/*
 * Implements OTP navigation by delegating the up action to the navigation controller that
 * BaseFeatureNavigator exposes.
 */
package ru.bravania.app.feature.otp.navigator

import android.content.Context
import ru.bravania.app.feature.BaseFeatureNavigator

internal class OTPFeatureNavigatorImpl(
    context: Context,
    viewId: Int
) : BaseFeatureNavigator(context, viewId), OTPFeatureNavigator {

    /**
     * Inside the block, navigateUp is called on the receiver that withNavController supplies, not
     * recursively on this navigator.
     */
    override fun navigateUp() = withNavController {
        this.navigateUp()
    }
}
