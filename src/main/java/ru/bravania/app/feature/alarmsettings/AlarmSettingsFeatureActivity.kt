/*
 * Opens the alarm settings screen for one device, which is read from the launching intent. An
 * intent without a valid device id closes the activity straight away. Otherwise it builds the
 * Dagger feature component from the app component, a mapper, a navigator and the device id, then
 * inflates the data-bound layout. Code under this activity reaches that component through the
 * `alarmSettingsFeatureComponent` extension.
 */
package ru.bravania.app.feature.alarmsettings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import ru.bravania.app.getAppComponent
import ru.bravania.app.feature.alarmsettings.databinding.ActivitySettingsAlarmBinding
import ru.bravania.app.feature.alarmsettings.di.AlarmSettingsFeatureComponent
import ru.bravania.app.feature.alarmsettings.di.DaggerAlarmSettingsFeatureComponent
import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapperImpl
import ru.bravania.app.feature.alarmsettings.navigator.AlarmSettingsFeatureNavigatorImpl
import ru.bravania.app.navigation.getDeviceId
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity

internal class AlarmSettingsFeatureActivity :
    BaseActivity(),
    FeatureActivity {

    internal lateinit var featureComponent: AlarmSettingsFeatureComponent

    private lateinit var binding: ActivitySettingsAlarmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before `super.onCreate` so that it is already in place when the views
        // are created.
        setTheme(R.style.AppTheme_Alarms)
        super.onCreate(savedInstanceState)

        val deviceId = intent.getDeviceId()
        // On this early return `featureComponent` and `binding` are never assigned, so reading
        // either one throws.
        if (deviceId == INVALID_DEVICE_ID) {
            finish()
            return
        }

        // The component is built before the layout is set, so views and fragments inflated from
        // the layout can already reach it.
        featureComponent = DaggerAlarmSettingsFeatureComponent.builder()
            .appComponent(getAppComponent())
            .alarmMapper(AlarmMapperImpl())
            .navigator(AlarmSettingsFeatureNavigatorImpl(this, R.id.nav_host_alarm_settings))
            .deviceId(deviceId)
            .build()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_alarm)
        binding.lifecycleOwner = this
    }
}

private const val INVALID_DEVICE_ID = -1L

/**
 * The cast throws if the host activity is of any other type.
 */
internal val FragmentActivity.alarmSettingsFeatureComponent: AlarmSettingsFeatureComponent
    get() = (this as AlarmSettingsFeatureActivity).featureComponent
