/*
 * Shows the alarm list with on/off toggles and turns view-model events into dialogs, toasts and
 * navigation. The view model comes from the activity's feature component and is obtained against
 * the activity, not this fragment. The adapter passes item and toggle clicks back through this
 * fragment to it. Back presses also go to the view model. Each observer dismisses the previous
 * dialog before showing its own, so these dialogs never stack.
 */
package ru.bravania.alarmwidget.configuration.toggle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModel
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModelFactory
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.alarmwidget.configuration.databinding.FragmentToggleAlarmBinding
import ru.bravania.alarmwidget.configuration.featureComponent
import ru.bravania.alarmwidget.configuration.toggle.adapter.AlarmsAdapter
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

internal class AlarmToggleFragment
	: Fragment(), AlarmsAdapter.Listener {

	private lateinit var binding: FragmentToggleAlarmBinding
	private lateinit var adapter: AlarmsAdapter

	private lateinit var viewModelFactory: AlarmWidgetFeatureViewModelFactory
	private lateinit var viewModel: AlarmWidgetFeatureViewModel

	/**
	 * Диалоговое окно.
	 */
	private var dialog: AlertDialog? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Tied to this fragment's lifecycle and enabled from the start, so while the fragment is
		// active every back press goes to the view model instead of the activity's default
		// handling.
		requireActivity().onBackPressedDispatcher.addCallback(this,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					viewModel.onBackPressedInToggle()
				}
			})
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(
			inflater, R.layout.fragment_toggle_alarm,
			container, false
		)
		// Lets LiveData bound in the layout follow the view's lifecycle rather than the
		// fragment's.
		binding.lifecycleOwner = viewLifecycleOwner
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewModelFactory = requireActivity().featureComponent.viewModelFactory
		viewModel = viewModelFactory.of(requireActivity())[AlarmWidgetFeatureViewModel::class.java]

		adapter = AlarmsAdapter(this@AlarmToggleFragment)

		binding.alarms.adapter = adapter
		binding.viewModel = viewModel

		// All observers use viewLifecycleOwner, so they are dropped with the view and registered
		// again for each new view.
		observeDeviceNotMatch()
		observeAlarmToggleFailed()
		observeCheckAddAlarm()

		observeSaveChangesDialog()
	}

	// Dismissing here keeps the dialog window from outliving the view, and clearing the field
	// drops the stale reference.
	override fun onDestroyView() {
		dialog?.dismiss()
		dialog = null
		super.onDestroyView()
	}

	override fun onToggleClick(item: ItemAlarmImpl) {
		viewModel.onToggleClick(item)
	}

	override fun onItemClick(item: ItemAlarmImpl) {
		viewModel.onItemClick(item)
	}

	/**
	 * Диалог с вопросом о сохранении настроек.
	 */
	private fun observeSaveChangesDialog() {
		// Save applies the pending changes. Cancel discards the local values and then closes the
		// whole task.
		viewModel.onChangesNotApplied.observe(viewLifecycleOwner, Observer {
			dialog?.dismiss()
			dialog = AlertDialog.Builder(requireContext())
				.setMessage(R.string.alarm_widget_save_modified_alarms)
				.setPositiveButton(R.string.alarm_widget_save) { _, _ ->
					viewModel.applyChanges()
				}.setNegativeButton(R.string.alarm_widget_cancel) { _, _ ->
					viewModel.clearLocalValues()
					// Also removes the task from the recent-apps list, so nothing of the discarded
					// edit remains open.
					requireActivity().finishAndRemoveTask()
				}
				.show()
		})
	}

	/**
	 * Диалог, оповещающий о том, что данные сохранены для другого устройства.
	 */
	private fun observeDeviceNotMatch() {
		// The emitted value is inserted into the message. Cancel only closes the dialog, and Save
		// applies the changes.
		viewModel.onDeviceNotMatch.observe(viewLifecycleOwner, Observer {
			dialog?.dismiss()
			dialog = AlertDialog.Builder(requireContext())
				.setTitle(R.string.alarm_widget_save_changes)
				.setMessage(getString(R.string.alarm_widget_settings_will_be_applied_to_device, it))
				.setNegativeButton(R.string.alarm_widget_cancel, null)
				.setPositiveButton(R.string.alarm_widget_save) { _, _ ->
					viewModel.applyChanges()
				}
				.show()
		})
	}

	/**
	 * Диалог, оповещающий об ошибке при попытке включения или выключения.
	 */
	private fun observeAlarmToggleFailed() {
		// This dialog is informational only: OK just closes it.
		viewModel.onAlarmToggleFailed.observe(viewLifecycleOwner, Observer {
			dialog?.dismiss()
			dialog = AlertDialog.Builder(requireContext())
				.setTitle(R.string.alarm_widget_activation_failed_title)
				.setMessage(R.string.alarm_widget_not_activated_desc)
				.setPositiveButton(R.string.alarm_widget_ok, null)
				.show()
		})
	}

	/**
	 * При запуске из виджета для добавления нового элемента проверяет,
	 * можно ли его добавить, и начинает добавление.
	 */
	private fun observeCheckAddAlarm() {
		viewModel.onAlarmListChanged.observe(viewLifecycleOwner, Observer {
			// The intent action is cleared once checked, so only the first emission starts adding.
			if (requireActivity().intent.action == "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_NEW_ALARM") {
				requireActivity().intent.action = null
				// A null emission counts as not true, so adding starts. Only true shows the toast
				// instead.
				if (it == true) {
					showShortToast(R.string.alarm_widget_unable_to_add_more_alarms)
				} else {
					viewModel.onAddAlarmClick()
				}
			}
		})
	}

}
