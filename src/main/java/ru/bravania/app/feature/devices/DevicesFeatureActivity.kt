/*
 * Hosts the devices feature. On creation it inflates the data-bound layout and then builds the
 * feature's Dagger component from the app component.
 */
package ru.bravania.app.feature.devices

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ru.bravania.app.appComponent
import ru.bravania.app.feature.devices.databinding.ActivityDevicesBinding
import ru.bravania.app.servicemessage.CanShowServiceMessage
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity

class DevicesFeatureActivity : BaseActivity(), FeatureActivity, CanShowServiceMessage {

    private lateinit var binding: ActivityDevicesBinding
    /**
     * Assigned in onCreate and read through the devicesComponent extension. Any read before
     * onCreate throws UninitializedPropertyAccessException.
     */
    internal lateinit var devicesFeatureComponent: DevicesFeatureComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devices)
        devicesFeatureComponent = DaggerDevicesFeatureComponent.builder()
            .appComponent(appComponent)
            .build()
    }
}
