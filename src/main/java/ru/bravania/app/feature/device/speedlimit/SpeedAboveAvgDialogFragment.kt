/*
 * Shows a dialog with a number picker for the above-average speed limit, fed by
 * SpeedLimitViewModel. After the view is inflated, onActivityCreated builds the factory from the
 * device feature component, gets the view model and binds it to the layout. It then observes two
 * streams: speedLimit fills the title and picker, and closeDialog dismisses the dialog. The
 * companion's open and close show or dismiss the dialog in a FragmentManager by tag, and do
 * nothing when the manager is null.
 */
package ru.bravania.app.feature.device.speedlimit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogSpeedAboveAvgBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class SpeedAboveAvgDialogFragment : SpeedLimitDialogFragment() {

    private lateinit var binding: FragmentDialogSpeedAboveAvgBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment must be shown as a dialog; if there is no dialog or window, the !! throws.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_speed_above_avg, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
                .mapSettingsViewComponent
                .build()
                .getSpeedLimitViewModelFactory()
        // The activity is passed in to get the view model, and binding.viewModel then exposes it
        // to the layout's binding expressions.
        viewModel = of(viewModelFactory, requireActivity())[SpeedLimitViewModel::class.java]
        binding.viewModel = viewModel

        viewModel.speedLimit
                .observe(viewLifecycleOwner, Observer {
                    val units = getUnitsString(it.measureUnits)
                    binding.speedAboveAvgTitle.text = String.format(resources.getString(R.string.above_average_speed_title), units)
                    binding.speedPicker.apply {
                        minValue = it.minSpeedAboveAvg
                        maxValue = it.maxSpeedAboveAvg
                        value = it.speedAboveAvg
                        displayedValues = it.speedAboveAvgPickerDisplayedValues
                    }
                })

        viewModel.closeDialog
                .observe(viewLifecycleOwner, Observer {
                    // Each closeDialog call, from Done or Cancel, dismisses this dialog.
                    dismiss()
                })
    }

    companion object {

        @JvmStatic
        fun open(fm: FragmentManager?): SpeedAboveAvgDialogFragment? = open(fm, "SpeedAboveAvgDialogFragment")

        /**
         * Always creates and shows a new instance under the tag, without checking whether one with
         * that tag is already showing.
         */
        fun open(
                fm: FragmentManager?,
                tag: String = "SpeedAboveAvgDialogFragment"
        ) = fm?.let {
            SLog.v("SpeedAboveAvgDialogFragment", "[open] tag: %s", tag)
            newInstance().apply {
                show(it, tag)
            }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "SpeedAboveAvgDialogFragment")

        /**
         * Returns null when fm is null, no fragment has the tag, or that fragment is not a
         * DialogFragment; dismissAllowingStateLoss still works after the activity's state is
         * saved.
         */
        fun close(
                fm: FragmentManager?,
                tag: String = "SpeedAboveAvgDialogFragment"
        ) = fm?.findFragmentByTag(tag)?.let {
            SLog.v("SpeedAboveAvgDialogFragment", "[close] tag: %s", tag)
            (it as? DialogFragment)?.dismissAllowingStateLoss()
        }

        private fun newInstance() = SpeedAboveAvgDialogFragment()

    }
}
