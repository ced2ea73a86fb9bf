/*
 * Drives the alarm list screen from AlarmSettingsViewModel, and every user action goes back to the
 * model. The view observes the model's live data and turns each value into one of these: a list
 * update, a progress dialog, a time picker, a save prompt, an error message or the end of the
 * activity. The model's factory is built from requireActivity().alarmSettingsFeatureComponent, so
 * the fragment works only inside the activity that holds that component. Back presses from the
 * system and from the toolbar reach the model instead of closing the screen.
 */
package ru.bravania.app.feature.alarmsettings.settings

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.alarmsettings.R
import ru.bravania.app.feature.alarmsettings.alarmSettingsFeatureComponent
import ru.bravania.app.feature.alarmsettings.databinding.FragmentSettingsAlarmBinding
import ru.bravania.app.feature.alarmsettings.model.AlarmSettingsError
import ru.bravania.app.feature.alarmsettings.settings.adapter.AlarmsAdapter
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

/**
 * The autostart alarm clocks of one device: added with the button, changed in place, and sent to
 * the device together when the user leaves the screen and agrees to save.
 */
internal class AlarmSettingsFragment : Fragment() {

    private lateinit var viewModel: AlarmSettingsViewModel
    private lateinit var binding: FragmentSettingsAlarmBinding

    /** Only one dialog is kept; each new one dismisses the previous one first. */
    private var dialog: android.app.Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // System back and toolbar navigation both end in viewModel.onBackPressed().
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_alarm, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = requireActivity().alarmSettingsFeatureComponent.getAlarmSettingsViewComponent().build().viewModelFactory
        viewModel = of(factory, this).get(AlarmSettingsViewModel::class.java)

        // The view model is the row listener, so row taps reach it directly, each naming the alarm
        // by id.
        val adapter = AlarmsAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.fab.setOnClickListener {
            // A new alarm's picker starts at the current local time.
            val now = Calendar.getInstance()
            showTimePicker(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)) { hour, minute ->
                viewModel.createAlarm(hour, minute)
            }
        }

        viewModel.alarmsList.observe(viewLifecycleOwner) { alarms ->
            adapter.submitList(alarms)
            // alarms may be null; submitList(null) clears the rows, and the empty text shows for
            // null as well as for an empty list.
            binding.emptyView.visibility = if (alarms.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Anything but true, null included, closes the progress dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) ProgressDialogFragment.open(childFragmentManager)
            else ProgressDialogFragment.close(childFragmentManager)
        }
        // The picker starts at the tapped alarm's current time, and the result is sent with the
        // alarm's id rather than its position.
        viewModel.onEditTime.observe(viewLifecycleOwner) { alarm ->
            showTimePicker(alarm.time.hour, alarm.time.minute) { hour, minute ->
                viewModel.editTime(alarm.id, hour, minute)
            }
        }
        viewModel.onRequestSaveChanges.observe(viewLifecycleOwner) {
            // Not cancelable, so the prompt can be left only through one of its two buttons.
            showDialog(AlertDialog.Builder(requireContext())
                .setMessage(R.string.settings_alarm_save_request_message)
                .setCancelable(false)
                .setPositiveButton(R.string.settings_alarm_save_button_text) { _, _ -> viewModel.setAlarms() }
                .setNegativeButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.close() }
                .create())
        }
        // A finished save closes the screen the same way as declining the save prompt.
        viewModel.onAlarmsSet.observe(viewLifecycleOwner) { viewModel.close() }
        // Closing finishes the whole activity, not only this fragment.
        viewModel.onClose.observe(viewLifecycleOwner) { requireActivity().finish() }
        // A duplicate alarm only shows a toast. A load failure offers only closing, and a save
        // failure offers retry or close. Neither dialog can be dismissed by back or an outside
        // tap.
        viewModel.onError.observe(viewLifecycleOwner) { error ->
            when (error) {
                AlarmSettingsError.AlarmAlreadyExists -> showShortToast(R.string.settings_alarm_error_already_exists)
                AlarmSettingsError.GetAlarmsError -> showDialog(AlertDialog.Builder(requireContext())
                    .setMessage(R.string.settings_alarm_error_load_failed)
                    .setCancelable(false)
                    .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.close() }
                    .create())
                AlarmSettingsError.SetAlarmsError -> showDialog(AlertDialog.Builder(requireContext())
                    .setMessage(R.string.settings_error_alarm_save_failed)
                    .setCancelable(false)
                    .setPositiveButton(R.string.settings_alarm_try_again_dialog_button) { _, _ -> viewModel.setAlarms() }
                    .setNegativeButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.close() }
                    .create())
                null -> {}
            }
        }
    }

    /**
     * The picker replaces any open dialog and follows the device's 12- or 24-hour setting.
     */
    private fun showTimePicker(hour: Int, minute: Int, onSet: (Int, Int) -> Unit) {
        showDialog(TimePickerDialog(requireContext(), { _, h, m -> onSet(h, m) }, hour, minute,
            DateFormat.is24HourFormat(requireContext())))
    }

    private fun showDialog(newDialog: android.app.Dialog) {
        dialog?.dismiss()
        dialog = newDialog.also { it.show() }
    }

    override fun onDestroyView() {
        // The dialog's buttons call into this view's model and activity, so it is dismissed and
        // forgotten together with the view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
