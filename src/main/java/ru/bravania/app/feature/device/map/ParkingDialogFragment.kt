/*
 * Shows a dialog whose hours picker (0–8) and minutes picker (0–59) edit a parking duration held
 * by MapSettingsViewModel. The view model's parkingSettings pair feeds the pickers: second is a
 * total in minutes, and first is a lowest minutes value that applies only while hours is zero.
 * Done writes the picked total back through setParkingTime and closes the dialog, and cancel only
 * closes it. The companion's open and close show or dismiss the dialog by tag and return null when
 * no FragmentManager is given.
 */
package ru.bravania.app.feature.device.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogParkingBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class ParkingDialogFragment : DialogFragment(), NumberPicker.OnValueChangeListener {

    private lateinit var viewModelFactory: MapSettingsViewModelFactory
    private lateinit var viewModel: MapSettingsViewModel
    private lateinit var binding: FragmentDialogParkingBinding

    private var minMinutesValue = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // A transparent window background leaves only the inflated layout visible behind the
        // dialog content.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_parking,
            container,
            false
        )
        // The binding needs a lifecycle owner so that LiveData used in layout expressions updates
        // the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getDeviceFeatureComponent().mapSettingsViewComponent.build()
            .mapSettingsViewModelFactory
        // The view model is requested with the activity rather than this fragment as the argument
        // to of().
        viewModel = of(viewModelFactory, requireActivity())[MapSettingsViewModel::class.java]
        binding.viewModel = viewModel
        viewModel.parkingSettings.observe(viewLifecycleOwner) {
            // The total is split for the two pickers, so 135 minutes becomes 2 hours and 15
            // minutes.
            binding.parkingHoursPicker.value = it.second / 60
            binding.parkingMinutesPicker.value = it.second % 60
            // The lowest minutes value is stored before validation so that the new limit is
            // applied right away.
            minMinutesValue = it.first
            validateValues()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // These ranges are set in onViewCreated, which runs before onActivityCreated, so the
            // observed values land inside them.
            parkingHoursPicker.minValue = 0
            parkingHoursPicker.maxValue = 8
            parkingMinutesPicker.minValue = 0
            parkingMinutesPicker.maxValue = 59
            // Only hour changes trigger validation, because only the hours value decides which
            // minutes limit holds.
            parkingHoursPicker.setOnValueChangedListener(this@ParkingDialogFragment)
            done.setOnClickListener {
                // With 2 hours and 15 minutes picked, 120 + 15 = 135 is sent.
                val hours = binding.parkingHoursPicker.value * 60
                val minutes = binding.parkingMinutesPicker.value
                this@ParkingDialogFragment.viewModel.setParkingTime(hours + minutes)
                dismiss()
            }
            cancel.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        validateValues()
    }

    // The minimum minutes only apply while the hours picker is at zero.
    private fun validateValues() {
        // NumberPicker raises its value when the new minValue is above it, so with a limit of 10,
        // picking 0 hours turns 5 minutes into 10.
        binding.parkingMinutesPicker.minValue =
            if (binding.parkingHoursPicker.value == 0) minMinutesValue else 0
    }

    companion object {
        private const val TAG = "ParkingDialogFragment"

        @JvmStatic
        @JvmOverloads
        fun open(fm: FragmentManager?, tag: String = TAG) = if (fm != null) {
            SLog.v(TAG, "[open] tag: %s", tag)
            newInstance().also { it.show(fm, tag) }
        } else {
            null
        }

        @JvmStatic
        @JvmOverloads
        fun close(fm: FragmentManager?, tag: String = TAG) = if (fm != null) {
            // Nothing happens when no fragment has the tag or when it is not a DialogFragment, and
            // dismissAllowingStateLoss still works after state is saved.
            fm.findFragmentByTag(tag)?.let {
                SLog.v(TAG, "[close] tag: %s", tag)
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        } else {
            null
        }

        private fun newInstance() = ParkingDialogFragment()
    }
}
