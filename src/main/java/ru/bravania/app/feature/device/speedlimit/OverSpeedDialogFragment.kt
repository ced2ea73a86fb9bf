/*
 * Shows a dialog where the user picks an over-speed value, sharing SpeedLimitViewModel with its
 * host activity. onCreateView inflates the data-bound layout, and onActivityCreated, which runs
 * after it, gets the view model through a factory tied to the activity and binds it. The fragment
 * then watches speedLimit to fill the title and picker, and watches closeDialog to dismiss itself.
 * The companion opens and closes the dialog by fragment tag and does nothing when the
 * FragmentManager is null.
 */
package ru.bravania.app.feature.device.speedlimit

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDialogOverspeedBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

class OverSpeedDialogFragment : SpeedLimitDialogFragment() {

    private lateinit var binding: FragmentDialogOverspeedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(0))

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_overspeed, container, false)
        // Lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .mapSettingsViewComponent
            .build()
            .getSpeedLimitViewModelFactory()

        viewModel = viewModelFactory.of(activity = requireActivity())
            .get(SpeedLimitViewModel::class.java)

        // binding was set in onCreateView, which runs before this method.
        binding.viewModel = viewModel

        viewModel.speedLimit.observe(viewLifecycleOwner) { speedLimit ->

            val unit = getUnitsString(speedLimit.measureUnits)

            with(binding) {

                // Puts the unit text into the format slot of the title string.
                overSpeedTitle.text = String.format(resources.getString(R.string.overspeed_title), unit)

                overSpeedPicker.apply {

                    // The bounds are set before value, so the value is checked against the new
                    // range.
                    minValue = speedLimit.minOverSpeed
                    maxValue = speedLimit.maxOverSpeed
                    value = speedLimit.overSpeed
                    displayedValues = speedLimit.overSpeedPickerDisplayedValues
                }
            }
        }

        viewModel.closeDialog.observe(viewLifecycleOwner) {
            // Runs on every closeDialog emission.
            dismiss()
        }
    }

    companion object {

        private fun newInstance(): OverSpeedDialogFragment = OverSpeedDialogFragment()

        /**
         * Gives Java callers a one-argument entry point, because the default tag is not visible
         * from Java.
         */
        @JvmStatic
        fun open(fm: FragmentManager?): OverSpeedDialogFragment? = open(fm, "OverSpeedDialogFragment")

        fun open(
            fm: FragmentManager?,
            tag: String = "OverSpeedDialogFragment"
        ): OverSpeedDialogFragment? = fm?.let {
            SLog.v(tag = "OverSpeedDialogFragment", message = "[open] tag: %s", arguments = *arrayOf(tag))
            // Each call creates and shows a new instance under the given tag.
            newInstance().also { f -> f.show(it, tag) }
        }

        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "OverSpeedDialogFragment")

        /**
         * Returns null when fm is null or no fragment has the tag. dismissAllowingStateLoss still
         * closes the dialog after the state has been saved.
         */
        fun close(fm: FragmentManager?, tag: String = "OverSpeedDialogFragment"): Unit? =
            fm?.findFragmentByTag(tag)?.let {
                SLog.v(tag = "OverSpeedDialogFragment", message = "[close] tag: %s", arguments = *arrayOf(tag))
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
    }
}
