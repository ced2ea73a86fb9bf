/*
 * Reaches the devices component by casting the activity to DevicesFeatureActivity, so any other
 * FragmentActivity throws ClassCastException.
 */
@file:JvmName("DevicesFeatureActivityKt")

package ru.bravania.app.feature.devices

import androidx.fragment.app.FragmentActivity

val FragmentActivity.devicesComponent: DevicesFeatureComponent
    get() = (this as DevicesFeatureActivity).devicesFeatureComponent
