/*
 * Hosts the wizard feature: onCreate builds the feature's Dagger component around a navigator tied
 * to the nav_host_wizard container, gets the view model from that component's factory, and binds
 * the layout to it. The view model then drives the screen through observed streams. navigationType
 * picks which back handler is active and whether the close button shows. Error, node-ended and SMS
 * events open a dialog, finish the activity or launch an SMS app. Only one dialog is tracked in
 * the dialog field at a time.
 */
package ru.bravania.app.feature.wizard

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import ru.bravania.app.appComponent
import ru.bravania.app.feature.wizard.databinding.ActivityWizardBinding
import ru.bravania.app.feature.wizard.di.DaggerWizardFeatureComponent
import ru.bravania.app.feature.wizard.di.WizardFeatureComponent
import ru.bravania.app.feature.wizard.model.NavigationType
import ru.bravania.app.feature.wizard.navigator.WizardFeatureNavigatorImpl
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.std.android.openSmsApp
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class WizardFeatureActivity : BaseActivity(), FeatureActivity {
    private lateinit var binding: ActivityWizardBinding
    private lateinit var viewModel: WizardFeatureViewModel
    /**
     * Internal so the FragmentActivity extensions in this package can hand it to hosted fragments;
     * being lateinit, reading it before onCreate assigns it throws.
     */
    internal lateinit var featureComponent: WizardFeatureComponent
    private lateinit var viewModelFactory: WizardFeatureViewModelFactory

    private var dialog: AlertDialog? = null

    // In wizard mode back leaves the feature
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    // In regular mode back resets the view model state
    private val onBackPressedCallbackRegular = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.reset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wizard)
        binding.lifecycleOwner = this
        featureComponent = DaggerWizardFeatureComponent.builder()
            .appComponent(appComponent)
            .navigator(WizardFeatureNavigatorImpl(this, R.id.nav_host_wizard))
            .build()
        viewModelFactory = featureComponent.getViewModelFactory()
        viewModel = of(viewModelFactory, this)[WizardFeatureViewModel::class.java]
        // Until the first emission the wizard callback stays enabled and the regular one disabled,
        // as set in their constructors; each emission then enables the matching one, so REGULAR
        // turns back into viewModel.reset() and hides the close button.
        viewModel.navigationType.observe(this) { type ->
            onBackPressedCallback.isEnabled = type == NavigationType.WIZARD
            onBackPressedCallbackRegular.isEnabled = type == NavigationType.REGULAR
            binding.close.visibility = when (type != NavigationType.WIZARD) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        }

        binding.viewModel = viewModel

        supportActionBar?.setHomeButtonEnabled(true)
        binding.toolbar.setupWithNavController(findNavController(R.id.nav_host_wizard))
        // This replaces the navigate-up listener that setupWithNavController installed, so the
        // toolbar arrow goes through the same back callbacks as the system back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.close.setOnClickListener { showCloseWizardDialog() }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The dispatcher tries the most recently added enabled callback first, but for WIZARD or
        // REGULAR only one of the two is enabled, so their order does not change the result.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallbackRegular)

        observeError()
        observeCloseWizard()
        observeSmsData()
    }

    override fun onDestroy() {
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun showCloseWizardDialog() {
        // Any dialog still showing is dismissed first, so the field only ever tracks the latest
        // one.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
            .setTitle(ru.bravania.app.R.string.app_name)
            .setNegativeButton(ru.bravania.app.R.string.cancel, null)
            .setPositiveButton(ru.bravania.app.R.string.ok) { _, _ -> viewModel.end() }
            .setCancelable(false)
            .setMessage(R.string.wiz_cancel)
            .show()
    }

    private fun observeError() {
        // A failed node stream brings no further steps, so the failure is shown and its only
        // button leaves the wizard.
        viewModel.onError.observe(this) {
            dialog?.dismiss()
            dialog = AlertDialog.Builder(this)
                .setMessage(ru.bravania.app.R.string.error_has_occured)
                .setPositiveButton(ru.bravania.app.R.string.ok) { _, _ -> finish() }
                .setCancelable(false)
                .show()
        }
    }

    private fun observeCloseWizard() {
        // The activity closes whenever the view model reports that the node has ended.
        viewModel.onNodeEnded.observe(this) { finish() }
    }

    private fun observeSmsData() {
        viewModel.smsData.observe(this) { data ->
            openSmsApp(data.phone, data.message).onFailure {
                defaultActivityNotFoundMessage(it)
            }
        }
    }
}
