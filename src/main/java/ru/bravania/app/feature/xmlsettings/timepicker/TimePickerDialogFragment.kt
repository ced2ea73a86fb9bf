/*
 * Shows a dialog for picking one settings field's duration as day, hour, minute and second
 * spinners plus a typed millisecond value, with the field chosen by an id and group name passed as
 * arguments. onCreate reads the arguments and onCreateView inflates the data-bound layout.
 * onViewCreated wires listeners that forward every edit to the view model. onActivityCreated then
 * builds that view model and renders its state back onto the widgets. The listeners use viewModel
 * only when they fire, so they depend on it being assigned before the first user input.
 */
package ru.bravania.app.feature.xmlsettings.timepicker

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.bravania.app.feature.xmlsettings.R
import ru.bravania.app.feature.xmlsettings.featureComponent
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogTimePickerBinding
import ru.bravania.app.feature.xmlsettings.groups.FieldInfo
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class TimePickerDialogFragment : DialogFragment() {

    private lateinit var fieldId: String
    private lateinit var groupName: String

    private lateinit var viewModelFactory: TimePickerViewModelFactory

    private lateinit var viewModel: TimePickerViewModel

    private lateinit var binding: FragmentDialogTimePickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key throws at once; newInstance always puts both keys, so only a fragment
        // created without it reaches this throw.
        fieldId = requireArguments().getString(EXTRA_FIELD_ID)
            ?: throw IllegalStateException("EXTRA_FIELD_ID is null")

        groupName = requireArguments().getString(EXTRA_GROUP_NAME)
            ?: throw IllegalStateException("EXTRA_GROUP_NAME is null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background means that only the layout's own drawing is visible
        // around the dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_time_picker,
            container,
            false
        )
        // Setting the owner lets LiveData expressions in the layout update while the fragment is
        // alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The field info is handed to the component builder, so the factory it yields makes a view
        // model bound to this single field.
        viewModelFactory = requireActivity().featureComponent
            .timePickerViewComponentBuilder
            .fieldInfo(FieldInfo(fieldId, groupName))
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(this).get(TimePickerViewModel::class.java)

        binding.viewModel = viewModel

        // For each spinner the range is set before the value, because a NumberPicker clamps its
        // value to the current bounds; for example, value 30 set while maxValue is still 23 would
        // end up as 23.
        viewModel.state.observe(viewLifecycleOwner, { state ->
            SLog.v(TAG, "[stateObserver] state: %s", state)

            binding.daysSpinnerHolder.visibility = if (state.showDays) View.VISIBLE else View.GONE
            binding.daysSpinner.minValue = MIN_VALUE
            binding.daysSpinner.maxValue = state.maxDays
            binding.daysSpinner.value = state.daysValue

            binding.hoursSpinnerHolder.visibility = if (state.showHours) View.VISIBLE else View.GONE
            binding.hoursSpinner.minValue = MIN_VALUE
            binding.hoursSpinner.maxValue = state.maxHours
            binding.hoursSpinner.value = state.hoursValue

            binding.minutesSpinnerHolder.visibility = if (state.showMinutes) View.VISIBLE else View.GONE
            binding.minutesSpinner.minValue = MIN_VALUE
            binding.minutesSpinner.maxValue = state.maxMinutes
            binding.minutesSpinner.value = state.minutesValue

            binding.secondsSpinnerHolder.visibility = if (state.showSeconds) View.VISIBLE else View.GONE
            binding.secondsSpinner.minValue = MIN_VALUE
            binding.secondsSpinner.maxValue = state.maxSeconds
            binding.secondsSpinner.value = state.secondsValue

            binding.msInputHolder.visibility = if (state.showMs) View.VISIBLE else View.GONE

            with(binding.msInput) {
                // The text is rewritten only when it differs, because setText fires
                // afterTextChanged and so onNewMsValue; without the check every state update would
                // echo back into the view model. A negative msValue leaves the field as typed, and
                // the cursor moves to the end so typing continues after the new text.
                if (state.msValue >= 0 && state.msValue.toString() != binding.msInput.text.toString()) {
                    setText(state.msValue.toString())
                    setSelection(this.length())
                }
            }
        })

        // Both event streams only show a short toast; the dialog stays open.
        viewModel.onIncorrectValue
            .observe(viewLifecycleOwner, {
                showShortToast(R.string.incorrect_value)
            })

        viewModel.onError.observe(viewLifecycleOwner, {
            showShortToast(R.string.settings_gen6_incompatible_value)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each spinner pushes its new value to the view model, whose next state is then drawn by
        // the observer above.
        binding.daysSpinner.setOnValueChangedListener { _, _, newVal ->
            viewModel.setDaysValue(newVal)
        }

        binding.hoursSpinner.setOnValueChangedListener { _, _, newVal ->
            viewModel.setHoursValue(newVal)
        }

        binding.minutesSpinner.setOnValueChangedListener { _, _, newVal ->
            viewModel.setMinutesValue(newVal)
        }

        binding.secondsSpinner.setOnValueChangedListener { _, _, newVal ->
            viewModel.setSecondsValue(newVal)
        }

        binding.msInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit is passed on, including an emptied field and the text written by the
                // state observer.
                s?.let {
                    viewModel.onNewMsValue(it)
                }
            }
        })

        binding.accept.setOnClickListener {
            // Values are stored before dismissing; cancel dismisses without storing anything.
            viewModel.putUserValues()
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {

        fun newInstance(fieldId: String, groupName: String): TimePickerDialogFragment {
            val fragment = TimePickerDialogFragment()

            val bundle = Bundle()
            bundle.putString(EXTRA_FIELD_ID, fieldId)
            bundle.putString(EXTRA_GROUP_NAME, groupName)
            fragment.arguments = bundle

            return fragment
        }

        @JvmStatic
        fun open(fm: FragmentManager?, fieldId: String, groupName: String) = fm?.let {
            // The dialog is added only when no fragment holds TAG, so repeated calls do not stack
            // dialogs. Allowing state loss lets the add run after the state is saved, though the
            // transaction may then be dropped. A null manager does nothing.
            if (it.findFragmentByTag(TAG) == null) {
                SLog.v(TAG, "[open] tag: %s", TAG)
                it.beginTransaction()
                    .add(newInstance(fieldId, groupName), TAG)
                    .commitAllowingStateLoss()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun close(fm: FragmentManager?, tag: String = TAG) = fm?.let {
            // Only a fragment under the tag that is a DialogFragment is dismissed; any other
            // fragment with that tag is left alone.
            it.findFragmentByTag(tag)?.let { fragment ->
                SLog.v(TAG, "[close] tag: %s", tag)
                (fragment as? DialogFragment)?.let {
                    it.dismissAllowingStateLoss()
                }
            }
        }

        private const val EXTRA_FIELD_ID = "key_field_id"
        private const val EXTRA_GROUP_NAME = "key_group_name"

        private const val TAG = "TimePickerDialogFragment"
    }
}
