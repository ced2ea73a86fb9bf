/*
 * A dialog lets the user pick a car-stop time in minutes and passes it to MapSettingsViewModel.
 * The binding is inflated in onCreateView, the picker range and button listeners are set in
 * onViewCreated, and the view model is attached in onActivityCreated. The click listeners reach
 * the lateinit viewModel, so they depend on onActivityCreated having run first. Done saves the
 * picked value and dismisses the dialog, while Cancel only dismisses it. The companion functions
 * show and dismiss the dialog by tag.
 */
package ru.bravania.app.feature.device.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.databinding.FragmentDialogCarStopBinding
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class CarStopDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogCarStopBinding

    private lateinit var viewModel: MapSettingsViewModel

    private lateinit var viewModelFactory: MapSettingsViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // The window background is made transparent so only the layout's own background is drawn;
        // `!!` throws if the dialog has no window yet.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_car_stop, container,
            false)
        // With a lifecycle owner set, LiveData used in the data-bound layout updates while this
        // fragment is active.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity().getDeviceFeatureComponent().mapSettingsViewComponent
            .build().mapSettingsViewModelFactory
        // The factory comes from the activity's device feature component, and the view model is
        // resolved against the activity, not against this fragment.
        viewModel = viewModelFactory.of(requireActivity()).get(MapSettingsViewModel::class.java)
        binding.viewModel = viewModel

        // Each emission resets the picker to the pair's first value, replacing any choice the user
        // has not yet confirmed.
        viewModel.parkingSettings.observe(viewLifecycleOwner, {
            binding.carStopMinutesPicker.value = it.first
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This range is set in onViewCreated, which runs before onActivityCreated, so the observer
        // seeds the picker only after its bounds exist.
        binding.carStopMinutesPicker.minValue = 1
        binding.carStopMinutesPicker.maxValue = 59
        binding.done.setOnClickListener {
            viewModel.setCarStopTime(binding.carStopMinutesPicker.value)
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }

    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun open(fm: FragmentManager?,
                tag: String = "CarStopDialogFragment"): CarStopDialogFragment? {
            if (fm != null) {
                SLog.v("CarStopDialogFragment", "[open] tag: %s", tag)
                return newInstance().apply {
                    show(fm, tag)
                }
            }
            return null
        }

        @JvmStatic
        @JvmOverloads
        fun close(
            fm: FragmentManager?,
            tag: String = "CarStopDialogFragment"
        ): Unit? {
            if (fm != null) {
                val fragment = fm.findFragmentByTag(tag)
                if (fragment != null) {
                    SLog.v("CarStopDialogFragment", "[close] tag: %s", tag)
                    return (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                }
            }
            return null
        }

        private fun newInstance(): CarStopDialogFragment {
            return CarStopDialogFragment()
        }
    }
}
