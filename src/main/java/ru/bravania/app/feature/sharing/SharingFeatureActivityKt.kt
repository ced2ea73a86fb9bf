@file:JvmName("SharingFeatureActivityKt")

package ru.bravania.app.feature.sharing

import androidx.fragment.app.FragmentActivity
import ru.bravania.app.feature.sharing.di.SharingFeatureComponent

private const val NULL = -1L

/**
 * Throws ClassCastException outside SharingFeatureActivity, and fails before onCreate builds the
 * component.
 */
val FragmentActivity.featureComponent: SharingFeatureComponent
    get() = (this as SharingFeatureActivity).featureComponent

/**
 * The feature component of the SharingFeatureActivity that hosts the calling screen.
 */
@JvmName("featureComponentOf")
internal fun FragmentActivity.getFeatureComponent(): SharingFeatureComponent = featureComponent
