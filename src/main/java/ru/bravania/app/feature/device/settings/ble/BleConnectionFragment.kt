/*
 * Shows the BLE connection recovery settings screen. It inflates a data-bound layout and wires
 * back navigation plus two rows that open the system autostart and battery-saver settings. Once
 * the activity exists, it obtains a view model from the device feature component and binds it to
 * the layout. The view model's recovery flag then drives both rows: their text colour and enabled
 * state follow the flag, while their visibility depends only on whether the device offers the
 * matching settings screen. The `binding` field is set in onCreateView, so onViewCreated and
 * onActivityCreated rely on it being called first.
 */
package ru.bravania.app.feature.device.settings.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.databinding.FragmentBleConnectionBinding
import ru.bravania.app.feature.device.settings.ble.workaround.hasAutostartSettings
import ru.bravania.app.feature.device.settings.ble.workaround.hasBatterySaverSettings
import ru.bravania.app.feature.device.settings.ble.workaround.openAutostartSettings
import ru.bravania.app.feature.device.settings.ble.workaround.openBatterySaverSettings
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.mvvm.of

class BleConnectionFragment : Fragment() {
    private lateinit var viewModel: BleConnectionViewModel
    private lateinit var viewModelFactory: BleConnectionViewModelFactory
    private lateinit var binding: FragmentBleConnectionBinding

    companion object {
        fun newInstance() = BleConnectionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentBleConnectionBinding>(
            inflater,
            R.layout.fragment_ble_connection,
            container,
            false
        )
        // Lets LiveData used in the layout's binding expressions refresh automatically while this
        // fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher gives any registered back callbacks a chance to handle
            // the press before the default behaviour runs.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.autostartSettingsLayout.setOnClickListener {
            // The clicked view's context is used, so opening settings does not depend on the
            // fragment still being attached.
            val context = it.context
            context.openAutostartSettings()
        }
        binding.batterySaverSettingsView.setOnClickListener {
            val context = it.context
            context.openBatterySaverSettings()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fresh component is built each time the activity is created, and only its view model
        // factory is kept.
        viewModelFactory = requireActivity().getDeviceFeatureComponent()
            .bleConnectionComponent
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(BleConnectionViewModel::class.java)
        binding.viewModel = viewModel
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed.
        // Both availability checks are repeated on every emission, which keeps visibility current
        // even though it does not depend on the flag.
        viewModel.connectionRecoveryEnabled.observe(
            viewLifecycleOwner,
            Observer { recoveryEnabled ->
                val autostartSettings = requireContext().hasAutostartSettings()
                val batterySaverSettings = requireContext().hasBatterySaverSettings()
                binding.autostartSettingsView.setTextColor(
                    requireContext().getThemeColor(
                        if (recoveryEnabled) ru.bravania.app.R.attr.textEnableColor
                        else ru.bravania.app.R.attr.textDisableColor
                    )
                )
                // A disabled layout ignores taps. For example, with recovery off and autostart
                // settings available, the row is VISIBLE, uses textDisableColor and does not
                // respond to clicks.
                binding.autostartSettingsLayout.isEnabled = recoveryEnabled
                binding.autostartSettingsLayout.visibility = when {
                    autostartSettings -> View.VISIBLE
                    else -> View.GONE
                }
                binding.batterySaverSettingsView.setTextColor(
                    requireContext().getThemeColor(
                        if (recoveryEnabled) ru.bravania.app.R.attr.textEnableColor
                        else ru.bravania.app.R.attr.textDisableColor
                    )
                )
                binding.batterySaverSettingsView.isEnabled = recoveryEnabled
                // Visibility ignores the flag entirely: a device without battery-saver settings
                // hides the row whether recovery is on or off.
                binding.batterySaverSettingsView.visibility = when {
                    batterySaverSettings -> View.VISIBLE
                    else -> View.GONE
                }
            }
        )
    }
}
