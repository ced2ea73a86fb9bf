/*
 * Gives fragments the hosting activity's feature component; the cast fails outside
 * AppSupportFeatureActivity.
 */
@file:JvmName("AppSupportFeatureActivityKt")

package ru.bravania.app.feature.appsupport

import androidx.fragment.app.FragmentActivity
import ru.bravania.app.feature.appsupport.di.AppSupportFeatureComponent

val FragmentActivity.appSupportFeatureComponent: AppSupportFeatureComponent
    get() = (this as AppSupportFeatureActivity).featureComponent
