/*
 * Hosts the XML settings screen. It builds a Dagger component from the intent's device id and form
 * filter ids, gets the view model from the component's factory, and wires the toolbar and dialogs
 * to the view model's LiveData. The apply menu item and the warning dialog's Yes button both call
 * applySettings. Success shows a toast and closes the screen, while failure only shows a toast.
 * onCreate must create the binding, then the component, then the view model, and only then the
 * observers.
 */
package ru.bravania.app.feature.xmlsettings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import ru.bravania.app.appComponent
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.xmlsettings.databinding.ActivityXmlSettingsBinding
import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigatorImpl
import ru.bravania.app.navigation.deviceId
import ru.bravania.app.navigation.formFilterIds
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class XmlSettingsFeatureActivity : BaseActivity(), FeatureActivity, HasToolbar {

  /* ---------------------------------------------------------------------- */
  /*  Fields                                                                */
  /* ---------------------------------------------------------------------- */

  private lateinit var binding: ActivityXmlSettingsBinding

  /**
   * Read by the FragmentActivity.featureComponent extension through a cast; it is set in onCreate,
   * so reading it earlier throws.
   */
  internal lateinit var featureComponent: XmlSettingsFeatureComponent

  private lateinit var viewModelFactory: XmlSettingsViewModelFactory
  private lateinit var viewModel: XmlSettingsFeatureViewModel

  /**
   * Holds the single shown dialog, so a new warning or error replaces the old one and onDestroy
   * can dismiss it.
   */
  private var dialog: AlertDialog? = null

  /* ---------------------------------------------------------------------- */
  /*  Lifecycle & Navigation                                                */
  /* ---------------------------------------------------------------------- */

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_xml_settings)
    // Lets LiveData bound in the layout update the views while this activity is active.
    binding.setLifecycleOwner(this)

    // The navigator gets this activity and the nav host id, so feature navigation happens inside
    // R.id.nav_host_xmlsettings.
    featureComponent = DaggerXmlSettingsFeatureComponent
        .builder()
        .appComponent(this.appComponent)
        .featureModule(XmlSettingsFeatureModule())
        .deviceId(intent.deviceId)
        .formFilterIds(intent.formFilterIds)
        .navigator(XmlSettingsFeatureNavigatorImpl(this, R.id.nav_host_xmlsettings))
        .build()

    viewModelFactory = featureComponent.viewModelFactory
    viewModel = of(viewModelFactory, this).get(XmlSettingsFeatureViewModel::class.java)
    binding.setViewModel(viewModel)

    initToolbar()
    // Must follow initToolbar: the settingsModified observer looks up action_apply in the menu
    // that initToolbar inflates.
    observeViewModel()
  }

  override fun onSupportNavigateUp(): Boolean =
    findNavController(R.id.nav_host_xmlsettings).navigateUp()

  private fun initToolbar() {
    // The navigation icon goes through the back dispatcher, so registered back callbacks run as
    // they would on a system back.
    binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    binding.toolbar.inflateMenu(R.menu.menu_xmlsettings_apply)
    binding.toolbar.setOnMenuItemClickListener {
      when (it?.itemId) {
        R.id.action_apply -> viewModel.applySettings()
        else -> {} // do nothing
      }
      // Every click is reported as handled, including items with no branch.
      return@setOnMenuItemClickListener true
    }
  }

  private fun observeViewModel() {
    viewModel.apply {
      settingsModified.observe(this@XmlSettingsFeatureActivity, Observer {
        // The apply item is visible only while the settings are modified; the safe call skips a
        // missing item.
        binding.toolbar.menu.findItem(R.id.action_apply)?.isVisible = it
      })

      onSettingsSavedComplete.observe(this@XmlSettingsFeatureActivity, Observer {
        showShortToast(R.string.settings_device_saving)
        finish()
      })

      onSettingsSavedFailed.observe(this@XmlSettingsFeatureActivity, Observer {
        showShortToast(R.string.settings_save_failed)
      })

      inProgress.observe(this@XmlSettingsFeatureActivity, Observer {
        // Comparing with true treats a null value as false, which closes the progress dialog.
        if (it == true) {
          ProgressDialogFragment.open(supportFragmentManager)
        } else {
          ProgressDialogFragment.close(supportFragmentManager)
        }
      })

      settingsModifiedWarning.observe(this@XmlSettingsFeatureActivity, Observer {
        dialog?.dismiss()
        // Not cancelable, so the user must either apply or close the screen.
        dialog = AlertDialog.Builder(this@XmlSettingsFeatureActivity)
            .setTitle(resources.getString(R.string.settings_advanced))
            .setMessage(resources.getString(R.string.settings_modified_warning))
            .setPositiveButton(resources.getString(ru.bravania.app.R.string.yes)) { _, _ ->
              viewModel.applySettings()
            }
            .setNegativeButton(resources.getString(ru.bravania.app.R.string.close)) { _, _ ->
              finish()
            }
            .setCancelable(false)
            .show()
      })

      onLoadSettingsError.observe(this@XmlSettingsFeatureActivity, Observer { error ->
        val message = when (error) {
          is DeviceIdEmpty -> getString(R.string.device_busy_message)
          is ErrorWithMessage -> error.message
        }

        dialog?.dismiss()
        dialog = AlertDialog.Builder(this@XmlSettingsFeatureActivity)
            .setMessage(message)
            .setPositiveButton(resources.getString(ru.bravania.app.R.string.cancel)) { _, _ ->
              if (error.finishOnDismiss) {
                finish()
              }
            }
            .setCancelable(false)
            .show()
      })
    }
  }

  override fun onDestroy() {
    // Dismissed before destruction so the dialog window does not outlive the activity.
    dialog?.dismiss()
    dialog = null
    super.onDestroy()
    // This runs only when the activity is finishing, not on configuration changes.
    if (isFinishing) {
      viewModel.invalidateChanges()
    }
  }

  /* ---------------------------------------------------------------------- */
  /*  Toolbar                                                               */
  /* ---------------------------------------------------------------------- */

  override fun setToolbarTitle(title: String) {
    // Writes to a separate title view, not to the Toolbar's own title.
    binding.toolbarTitle.text = title
  }
}
