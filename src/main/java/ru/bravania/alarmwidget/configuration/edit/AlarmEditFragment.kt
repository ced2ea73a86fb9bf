/*
 * Edits one alarm by binding a data-bound layout to a view model taken from the host activity,
 * then routing user actions and view model events between them. Day clicks from DaysAdapter, back
 * presses and dialog buttons call into the view model, which answers through LiveData events
 * observed here. Those events show toasts, confirmation dialogs or a progress dialog, or end the
 * task. The binding must exist before onViewCreated uses it. One dialog field is shared by both
 * confirmation dialogs.
 */
package ru.bravania.alarmwidget.configuration.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import ru.bravania.alarmwidget.common.model.ItemDay
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModelFactory
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.alarmwidget.configuration.databinding.FragmentEditAlarmBinding
import ru.bravania.alarmwidget.configuration.edit.adapter.DaysAdapter
import ru.bravania.alarmwidget.configuration.featureComponent
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

/**
 * Implements DaysAdapter.Listener so the adapter reports day taps back through onItemClick.
 */
class AlarmEditFragment : Fragment(), DaysAdapter.Listener {

    private lateinit var binding: FragmentEditAlarmBinding
    private lateinit var viewModel: AlarmWidgetFeatureViewModel
    private lateinit var viewModelFactory: AlarmWidgetFeatureViewModelFactory
    private lateinit var adapter: DaysAdapter
    /**
     * Holds at most one shown confirmation dialog, whichever was opened last; cleared in
     * onDestroyView so it does not outlive the view.
     */
    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with the fragment as lifecycle owner, so it only intercepts
        // back presses while the fragment is active; created enabled, it replaces default back
        // handling with the view model's decision.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressedInEdit()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_alarm, container, false
        )
        // Lets LiveData expressions in the layout refresh with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().run {
            viewModelFactory = featureComponent.viewModelFactory
            // Inside run, this is the activity, so the activity rather than the fragment is passed
            // as the scope for the view model.
            viewModel = of(viewModelFactory, this).get(AlarmWidgetFeatureViewModel::class.java)
        }
        binding.viewModel = viewModel
        adapter = DaysAdapter(this)
        // A single non-wrapping row with space-between spreads the day items across the full
        // width, first and last touching the edges.
        binding.days.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        binding.days.adapter = adapter
        binding.deleteAlarm.setOnClickListener { showAlarmDeleteConfirmationDialog() }
        observeAlarmAlreadyExists()
        observeProgress()
        observeFinishActivity()
        observeDaysNotSelected()
        observeDeleteResult()
        observeAddResult()
    }

    private fun showAlarmDeleteConfirmationDialog() {
        // Dismissing any earlier dialog first keeps only one on screen and referenced by the
        // field.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.alarm_widget_delete_alarm)
            .setMessage(R.string.alarm_widget_delete_alarm_desc)
            .setNegativeButton(R.string.alarm_widget_cancel, null)
            .setPositiveButton(R.string.alarm_widget_delete) { _, _ ->
                viewModel.deleteAlarm()
            }
            .show()
    }

    private fun observeAlarmAlreadyExists() {
        viewModel.onAlarmAlreadyExists.observe(viewLifecycleOwner) {
            showShortToast(R.string.alarm_widget_alarm_already_exists)
        }
    }

    private fun observeAddResult() {
        viewModel.onAlarmAdded.observe(viewLifecycleOwner) {
            showShortToast(R.string.alarm_widget_alarm_added)
        }
    }

    private fun observeDeleteResult() {
        viewModel.onAlarmDeleted.observe(viewLifecycleOwner) {
            showShortToast(R.string.alarm_widget_alarm_deleted)
        }
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // The value is a nullable Boolean, so null matches neither branch and leaves the
            // progress dialog as it is.
            if (it == true) ProgressDialogFragment.open(childFragmentManager)
            else if (it == false) ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeFinishActivity() {
        viewModel.onAlarmEditFinished.observe(viewLifecycleOwner) {
            // Ends the activity and removes its task, so the editor does not remain in recent
            // tasks.
            requireActivity().finishAndRemoveTask()
        }
    }

    private fun observeDaysNotSelected() {
        viewModel.onDaysNotSelected.observe(viewLifecycleOwner) {
            // The confirm button saves anyway, letting the user keep an alarm with no days
            // selected.
            dialog?.dismiss()
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.alarm_widget_alarm_wont_be_activated_title)
                .setMessage(R.string.alarm_widget_not_activated_desc)
                .setNegativeButton(R.string.alarm_widget_cancel, null)
                .setPositiveButton(R.string.alarm_widget_continue) { _, _ ->
                    viewModel.saveAlarm()
                }
                .show()
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so no dialog window stays attached to a gone
        // view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onItemClick(item: ItemDay) {
        // Only the item's position is forwarded; the view model decides how to toggle that day.
        viewModel.onDayClick(item.position)
    }
}
