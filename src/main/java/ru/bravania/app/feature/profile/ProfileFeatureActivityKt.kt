/*
 * Lets code running inside ProfileFeatureActivity reach its feature component through a
 * FragmentActivity reference, as a property and as two JVM-named functions.
 */
package ru.bravania.app.feature.profile

import androidx.fragment.app.FragmentActivity

/**
 * The unchecked cast throws ClassCastException for any activity other than ProfileFeatureActivity.
 * Reading it before onCreate has assigned the component throws
 * UninitializedPropertyAccessException.
 */
public val FragmentActivity.profileFeatureComponent: ProfileFeatureComponent
    get() = (this as ProfileFeatureActivity).profileFeatureComponent

/**
 * The feature component of the ProfileFeatureActivity that hosts the calling screen.
 */
@JvmName("profileFeatureComponentOfActivity")
internal fun FragmentActivity.getProfileFeatureComponent(): ProfileFeatureComponent = profileFeatureComponent

@JvmName("profileFeatureComponentOf")
internal fun getProfileFeatureComponent(activity: FragmentActivity): ProfileFeatureComponent = activity.profileFeatureComponent
