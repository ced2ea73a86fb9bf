/*
 * Dagger subcomponent in ViewScope that exposes BleDevicesViewModelFactory, built from a builder
 * that takes the blePermissionRequired flag.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices

import dagger.BindsInstance
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface BleDevicesViewComponent {

    val viewModelFactory: BleDevicesViewModelFactory

    @Subcomponent.Builder
    interface Builder {

        fun build(): BleDevicesViewComponent

        /**
         * This Boolean becomes injectable inside the subcomponent, and Dagger requires it to be
         * set before build().
         */
        @BindsInstance
        fun blePermissionRequired(blePermissionRequired: Boolean): Builder
    }
}
