/*
 * Gives fragments the component of their hosting OTPFeatureActivity, and any other host throws
 * ClassCastException.
 */
@file:JvmName("OTPFeatureActivityKt")

package ru.bravania.app.feature.otp

import androidx.fragment.app.FragmentActivity

val FragmentActivity.otpFeatureComponent: OTPFeatureComponent
    get() = (this as OTPFeatureActivity).featureComponent
