/*
 * Dagger module with no bindings, listed in the devices feature component's modules.
 */
package ru.bravania.app.feature.devices

import dagger.Module

@Module
class DevicesFeatureModule
