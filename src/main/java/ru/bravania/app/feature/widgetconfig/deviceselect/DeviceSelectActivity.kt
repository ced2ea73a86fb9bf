/*
 * Reads the widget id from the launching intent and stops at once if it is absent. A Dagger
 * feature component built for that id and the main-thread scheduler yields the factory for
 * SelectDeviceViewModel, which loads the devices and stores the choice. Row clicks pass from
 * DeviceSelectAdapter to the view model. Once the view model reports the stored id, the activity
 * sends the widget update intent, returns RESULT_OK and finishes.
 */
package ru.bravania.app.feature.widgetconfig.deviceselect

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetDialogSelectDeviceBinding
import ru.bravania.app.feature.widgetconfig.di.DaggerWidgetConfigFeatureComponent
import ru.bravania.lib.std.lifecycle.android.BaseFragmentActivity
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.security.WhiteListedActivity
import ru.bravania.widgetrender.data.updateWidgetIntent

/**
 * Opened from a widget's device area: lists the user's devices, stores the one picked for this
 * widget, asks the widget to redraw and finishes.
 */
class DeviceSelectActivity : BaseFragmentActivity(), WhiteListedActivity {

    private lateinit var binding: FragmentWidgetDialogSelectDeviceBinding

    private lateinit var viewModel: SelectDeviceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Without a valid id there is no widget to configure, so onCreate throws
        // IllegalStateException here.
        check(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { "invalid app widget id" }

        val featureComponent = DaggerWidgetConfigFeatureComponent.builder()
            .sdkComponent(SdkManager.sdkComponent)
            .appWidgetId(appWidgetId)
            .scheduler(AndroidSchedulers.mainThread())
            .build()
        viewModel = of(featureComponent.getSelectDeviceViewModelFactory(), this).get(SelectDeviceViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_widget_dialog_select_device)
        // This is needed so the layout's LiveData expressions are observed and refresh while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val adapter = DeviceSelectAdapter { viewModel.onDeviceClick(it) }
        binding.devices.adapter = adapter
        viewModel.devices.observe(this) { adapter.submitList(it) }
        viewModel.onDeviceSelected.observe(this) { deviceId ->
            updateWidgetIntent(appWidgetId, deviceId).send()
            // The original intent is returned, so the caller gets the widget id extra back.
            setResult(Activity.RESULT_OK, intent)
            finishAndRemoveTask()
        }
    }
}
