/*
 * Runs the alarm widget configuration screen for one device, whose id and name arrive as intent
 * extras. An intent without a device id ends the task at once. Otherwise the activity builds a
 * Dagger feature component with those values and a navigator bound to the nav host, and takes the
 * view model from the component's factory. The observe* methods then turn the view model's
 * LiveData into UI: the done icon, an offline dialog, a progress dialog, an error toast and
 * finishing the task. The done icon depends on both the current nav destination and
 * applyChangesAvailable, so both paths recompute it from the shared currentDestinationId.
 */
package ru.bravania.alarmwidget.configuration

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import ru.bravania.alarmwidget.configuration.databinding.ActivityAlarmWidgetBinding
import ru.bravania.alarmwidget.configuration.di.AlarmWidgetFeatureComponent
import ru.bravania.alarmwidget.configuration.di.DaggerAlarmWidgetFeatureComponent
import ru.bravania.alarmwidget.configuration.navigator.AlarmWidgetFeatureNavigatorImpl
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.getAppComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of
import ru.bravania.alarmwidget.configuration.R

class AlarmWidgetFeatureActivity : BaseActivity(), FeatureActivity {
  /**
   * Internal so the FragmentActivity.featureComponent extension can read it; it stays
   * uninitialized when onCreate exits early for a missing device id.
   */
  internal lateinit var featureComponent: AlarmWidgetFeatureComponent
  private lateinit var viewModelFactory: AlarmWidgetFeatureViewModelFactory
  private lateinit var viewModel: AlarmWidgetFeatureViewModel
  private lateinit var binding: ActivityAlarmWidgetBinding
  private var dialog: AlertDialog? = null
  /**
   * Null until the first nav destination event; read by the applyChangesAvailable observer.
   */
  private var currentDestinationId: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_widget)
    binding.lifecycleOwner = this
    val deviceId = intent.getLongExtra(EXTRA_DEVICE_ID, INVALID_DEVICE_ID)
    // A missing extra yields INVALID_DEVICE_ID; the lateinit fields are never set in that case, so
    // nothing after this point may run.
    if (deviceId == INVALID_DEVICE_ID) {
      finishAndRemoveTask()
      return
    }
    val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: EMPTY
    featureComponent = DaggerAlarmWidgetFeatureComponent.builder()
        .appComponent(getAppComponent(this))
        .navigator(AlarmWidgetFeatureNavigatorImpl(this, R.id.nav_host_alarm_widget))
        .widgetDeviceId(deviceId)
        .widgetDeviceName(deviceName)
        .build()
    viewModelFactory = featureComponent.viewModelFactory
    viewModel = viewModelFactory.of(this).get(AlarmWidgetFeatureViewModel::class.java)
    binding.deviceName = deviceName
    binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    // Returning true marks every menu click as handled, including ids other than action_done.
    binding.toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.action_done -> viewModel.onApplyClick()
      }
      true
    }
    supportFragmentManager.apply {
      (findFragmentById(R.id.nav_host_alarm_widget) as NavHostFragment).navController.addOnDestinationChangedListener { _, destination, _ ->
        currentDestinationId = destination.id
        // Shown only on alarmToggleFragment with applyChangesAvailable equal to true; a null value
        // hides it, as does moving to any other destination.
        binding.toolbar.menu.findItem(R.id.action_done).isVisible =
            (destination.id == R.id.alarmToggleFragment) && (viewModel.applyChangesAvailable.value == true)
      }
    }
    observeApplyChangesIconVisibility()
    observeDeviceStatus()
    observeProgress()
    observeFinishActivity()
    observeError()
  }

  private fun observeApplyChangesIconVisibility() {
    // Same condition evaluated from the other side; while currentDestinationId is still null the
    // icon stays hidden.
    viewModel.applyChangesAvailable.observe(this) { applyChangesIconAvailable ->
      binding.toolbar.menu.findItem(R.id.action_done).isVisible =
          (currentDestinationId == R.id.alarmToggleFragment) && applyChangesIconAvailable
    }
  }

  private fun observeDeviceStatus() {
    viewModel.onStatusOffline.observe(this) {
      // Dismissing the previous dialog keeps repeated offline events from stacking dialogs; it is
      // not cancelable, so Close, which ends the task, is the only way out.
      dialog?.dismiss()
      dialog = AlertDialog.Builder(this)
          .setTitle(R.string.alarm_widget_device_unavailable)
          .setMessage(R.string.alarm_widget_device_unavailable_msg)
          .setPositiveButton(R.string.alarm_widget_close) { _, _ -> finishAndRemoveTask() }
          .setCancelable(false)
          .show()
    }
  }

  private fun observeProgress() {
    viewModel.inProgress.observe(this) {
      when (it) {
        true -> ProgressDialogFragment.open(supportFragmentManager)
        false -> ProgressDialogFragment.close(supportFragmentManager)
      }
    }
  }

  private fun observeFinishActivity() {
    viewModel.onAlarmEditFinished.observe(this) { finishAndRemoveTask() }
  }

  private fun observeError() {
    viewModel.onError.observe(this) {
      showShortToast(this, R.string.alarm_widget_error_has_occurred)
    }
  }

  override fun onStop() {
    super.onStop()
    // Any stop, such as moving to the background, discards local values and ends the task, so this
    // screen is never resumed.
    viewModel.clearLocalValues()
    finishAndRemoveTask()
  }

  override fun onDestroy() {
    // Dismissed here so the dialog does not outlive the activity window.
    dialog?.dismiss()
    dialog = null
    super.onDestroy()
  }
}
