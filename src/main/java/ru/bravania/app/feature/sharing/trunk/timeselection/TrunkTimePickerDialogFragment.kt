/*
 * Shows a non-cancelable dialog with day, hour and minute pickers for choosing a trunk access
 * expiration time, and hands the choice back through a fragment result. The `open` function passes
 * the starting time as an argument, `onAttach` validates it, and `onActivityCreated` builds the
 * view model from it. The view model's live data then drives each picker's range and labels. The
 * Done and Cancel buttons post the result under the "trunkTimePicker" request key and dismiss the
 * dialog.
 */
package ru.bravania.app.feature.sharing.trunk.timeselection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.getFeatureComponent
import ru.bravania.app.feature.sharing.databinding.FragmentDialogTrunkTimePickerBinding
import ru.bravania.app.feature.sharing.trunk.timeselection.model.ItemTrunkExpirationTimeEmpty
import ru.bravania.app.feature.sharing.trunk.timeselection.model.ItemTrunkExpirationTimeImpl
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

/**
 * The same key names the Long argument passed in and the item returned in the fragment result.
 */
internal const val TRUNK_TIME_PICKER_ITEM_KEY: String = "expirationTime"

/**
 * Serves as both the fragment manager tag used by `open` and `close` and the log tag.
 */
private const val TAG = "TrunkTimePickerDialogFragment"

/**
 * This class is basically a fragment with the "Dialog" appearance.
 */
class TrunkTimePickerDialogFragment : DialogFragment() {

    /**
     * Holds -1 until `onAttach` copies the argument, and must be set before `onActivityCreated`
     * passes it to the component builder.
     */
    private var expirationTime = -1L
    private lateinit var viewModel: TrunkTimeSelectionViewModel
    private lateinit var viewModelFactory: TrunkTimeSelectionViewModelFactory
    private lateinit var binding: FragmentDialogTrunkTimePickerBinding

    @MainThread
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A null arguments bundle throws IllegalStateException, and so does an explicit -1, so the
        // dialog cannot start without a usable time.
        arguments?.let {
            val receivedTime = it.getLong(TRUNK_TIME_PICKER_ITEM_KEY)

            if (receivedTime != -1L) {
                expirationTime = receivedTime
            } else throw IllegalStateException("$TRUNK_TIME_PICKER_ITEM_KEY is invalid: $receivedTime")
        }
                ?: throw IllegalStateException("$TRUNK_TIME_PICKER_ITEM_KEY must be provided")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The transparent window background lets the layout draw its own dialog shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With the dialog non-cancelable, back presses and outside touches do nothing, so only the
        // two buttons can close it.
        isCancelable = false

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dialog_trunk_time_picker,
                container,
                false
        )

        // Lets data-bound expressions in the layout observe the view model's live data.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close this dialog if the user hits the "cancel" button.
        binding.cancel.setOnClickListener {
            // The result is posted before `dismiss`, so a listener on "trunkTimePicker" gets the
            // empty item even though the dialog is closing.
            setFragmentResult(
                    "trunkTimePicker",
                    bundleOf(TRUNK_TIME_PICKER_ITEM_KEY to ItemTrunkExpirationTimeEmpty)
            )

            dismiss()
        }

        // Return received result and close this dialog if the user hits the "done" button.
        binding.done.setOnClickListener {
            // The day value is an index counted from the first allowed day, not a calendar day.
            setFragmentResult(
                    "trunkTimePicker",
                    bundleOf(
                        TRUNK_TIME_PICKER_ITEM_KEY to ItemTrunkExpirationTimeImpl(
                            binding.accessDayPicker.value,
                            binding.accessHoursPicker.value,
                            binding.accessMinutesPicker.value
                        )
                    )
            )

            dismiss()
        }
    }

    @MainThread
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val componentOwner = requireActivity().getFeatureComponent()

        // The component is built from `expirationTime`, so this depends on `onAttach` having run
        // first.
        viewModelFactory = componentOwner.trunkTimeSelectionComponent.expirationTime(
                expirationTime
        ).build().viewModelFactory
        // The view model is scoped to this fragment through the factory, so it is created with the
        // given expiration time.
        viewModel = viewModelFactory.of(this)[TrunkTimeSelectionViewModel::class.java]

        binding.viewModel = viewModel

        observeTrunkPickerTimeData()
    }

    private fun observeTrunkPickerTimeData() {
        // Observing with `viewLifecycleOwner` stops updates once the dialog's view is destroyed.
        viewModel.trunkPickerTimeData.observe(viewLifecycleOwner, { data ->
            binding.accessDayPicker.apply {
                requestLayout()

                // The labels are cleared before the range changes because NumberPicker rejects a
                // range wider than its current labels. For example, if day 0 starts at 14:30, the
                // hour range is 14..23 and the new labels 14 to 23 match it exactly.
                displayedValues = null
                minValue = data.minDay
                maxValue = data.maxDay
                value = data.currentDay
                displayedValues = data.dayDisplayedValues
            }

            binding.accessHoursPicker.apply {
                displayedValues = null
                minValue = data.minHour
                maxValue = data.maxHour
                value = data.currentHour
                displayedValues = data.hourDisplayedValues
            }

            binding.accessMinutesPicker.apply {
                displayedValues = null
                minValue = data.minMinute
                maxValue = data.maxMinute
                value = data.currentMinute
                displayedValues = data.minuteDisplayedValues
            }
        })
    }

    companion object {

        @JvmStatic
        @MainThread
        fun open(fm: FragmentManager, expirationTime: Long): DialogFragment {
            SLog.v(TAG, "[open] tag: %s", TAG)

            val dialog = TrunkTimePickerDialogFragment()
            // Set here as well, so the dialog is non-cancelable from the moment it is shown.
            dialog.isCancelable = false

            val bundle = bundleOf(TRUNK_TIME_PICKER_ITEM_KEY to expirationTime)
            dialog.arguments = bundle

            dialog.show(fm, TAG)

            return dialog
        }

        @JvmOverloads
        @JvmStatic
        @MainThread
        fun close(fm: FragmentManager?, tag: String = TAG): Unit? {
            // Returns null when there is no manager or no fragment under the tag. Otherwise it
            // dismisses with state loss allowed, which is permitted even after the state is saved.
            return fm?.let {
                val dialog = it.findFragmentByTag(tag)

                if (dialog != null) {
                    SLog.v(TAG, "[close] tag: %s", tag)
                    (dialog as? DialogFragment)?.dismissAllowingStateLoss()
                } else null
            }
        }
    }
}
