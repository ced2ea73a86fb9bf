package ru.bravania.app.feature.profile

import androidx.fragment.app.FragmentActivity

/**
 * Valid only inside ProfileFeatureActivity after onCreate; otherwise the cast or the lateinit
 * access throws.
 */
public val FragmentActivity.profileFeatureComponent: ProfileFeatureComponent
    get() = (this as ProfileFeatureActivity).profileFeatureComponent
