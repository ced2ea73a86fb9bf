/*
 * Hosts the widget settings screen. It inflates the data-bound layout, gets
 * WidgetSettingsViewModel through the settings component, fills the static widget preview with
 * sample values and reacts to the view model's events. The progress flag opens or closes a modal
 * progress dialog. A completed save and a missing device selection both close the activity with
 * RESULT_OK and the widget id, while the toolbar navigation button closes it without setting a
 * result.
 */
package ru.bravania.app.feature.widgetconfig.main

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.databinding.FragmentWidgetConfigSettingsBinding
import ru.bravania.app.feature.widgetconfig.getSettingsComponent
import ru.bravania.lib.std.mvvm.of

private const val PREVIEW_TEMP_VALUE = 90
private const val PREVIEW_WEBASTO_VALUE = 10
private const val PREVIEW_BALANCE_VALUE = 100
private const val PREVIEW_CURRENCY_VALUE = "₽"
private const val PREVIEW_BATTERY_VALUE = "12.1"

class WidgetSettingsFragment : Fragment() {

    private lateinit var binding: FragmentWidgetConfigSettingsBinding
    private lateinit var viewModelFactory: WidgetSettingsViewModelFactory
    private lateinit var viewModel: WidgetSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_widget_config_settings, container, false)

        // Needed so LiveData expressions in the layout keep updating while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // No result is set here, so the activity keeps its default RESULT_CANCELED and the
            // widget host treats the configuration as abandoned.
            requireActivity().finishAndRemoveTask()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()

        // The view model must exist before binding.viewModel is assigned and before the observers
        // below subscribe to its LiveData.
        viewModelFactory = getSettingsComponent(activity).getWidgetSettingsViewModelFactory()
        viewModel = of(viewModelFactory, activity).get(WidgetSettingsViewModel::class.java)

        binding.viewModel = viewModel

        // Sample values shown in the widget preview
        with(binding.widgetPreview) {
            rStartValue.text = getString(ru.bravania.app.R.string.widget_autostart_less_one_minute)
            webastoValue.text = getString(ru.bravania.app.R.string.widget_autostart_normal, PREVIEW_WEBASTO_VALUE)
            sim1BalanceValue.text = getString(ru.bravania.app.R.string.widget_balance_format,
                PREVIEW_BALANCE_VALUE, PREVIEW_CURRENCY_VALUE)
            batteryValue.text = getString(ru.bravania.app.R.string.widget_battery_voltage, PREVIEW_BATTERY_VALUE)
            // Each preview string is filled from the file's constants, e.g. PREVIEW_TEMP_VALUE 90
            // goes into widget_temp_format.
            engineTempValue.text = getString(ru.bravania.app.R.string.widget_temp_format, PREVIEW_TEMP_VALUE)
        }

        observeProgress()
        observeSettingsSaved()
        observeDeviceNotSelected()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, {
            when {
                // Only an explicit true shows the dialog; false or null closes it.
                it == true -> ProgressDialogFragment.open(childFragmentManager)
                else -> ProgressDialogFragment.close(childFragmentManager)
            }
        })
    }

    private fun observeSettingsSaved() {
        viewModel.onWidgetSettingsSaved.observe(viewLifecycleOwner, {
            saveAndExit()
        })
    }

    private fun observeDeviceNotSelected() {
        viewModel.onDeviceNotSelected.observe(viewLifecycleOwner, {
            // A widget that follows the app's device while no device is selected is still
            // accepted, and the screen closes the same way as after saving.
            saveAndExit()
        })
    }

    private fun saveAndExit() {
        val resultIntent = Intent().apply {
            // The widget host expects RESULT_OK with EXTRA_APPWIDGET_ID set to this widget's id in
            // order to keep the widget.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, viewModel.widgetId)
        }
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finishAndRemoveTask()
    }
}
