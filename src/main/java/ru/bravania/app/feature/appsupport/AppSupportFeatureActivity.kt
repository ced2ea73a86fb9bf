/*
 * Hosts the app support feature by setting up the data-bound layout, building the feature's Dagger
 * component with a navigator bound to the nav host, and getting AppSupportFeatureViewModel from
 * the component's factory. After that the activity only reacts to two view model streams: it shows
 * or hides a progress dialog, and it closes itself on error.
 */
package ru.bravania.app.feature.appsupport

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.appsupport.databinding.ActivityAppSupportBinding
import ru.bravania.app.feature.appsupport.di.AppSupportFeatureComponent
import ru.bravania.app.feature.appsupport.di.DaggerAppSupportFeatureComponent
import ru.bravania.app.feature.appsupport.main.AppSupportViewModelFactory
import ru.bravania.app.feature.appsupport.navigator.AppSupportFeatureNavigatorImpl
import ru.bravania.app.getAppComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

class AppSupportFeatureActivity : BaseActivity(), FeatureActivity {

    /**
     * Internal so that the appSupportFeatureComponent extension can read it. It is assigned in
     * onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var featureComponent: AppSupportFeatureComponent

    private lateinit var viewModelFactory: AppSupportViewModelFactory
    private lateinit var viewModel: AppSupportFeatureViewModel

    private lateinit var binding: ActivityAppSupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_support)
        binding.lifecycleOwner = this

        // Built after setContentView, so the layout holding nav_host_app_support already exists
        // when the navigator is given that id.
        featureComponent = DaggerAppSupportFeatureComponent
            .builder()
            .navigator(AppSupportFeatureNavigatorImpl(this, R.id.nav_host_app_support))
            .appComponent(getAppComponent(this))
            .build()

        viewModelFactory = featureComponent.viewModelFactory
        viewModel = of(viewModelFactory, this).get(AppSupportFeatureViewModel::class.java)

        observeProgress()
        observeError()
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(this) {
            // Compares with true and false explicitly, so a null value changes nothing.
            if (it == true) {
                ProgressDialogFragment.open(supportFragmentManager)
            } else if (it == false) {
                ProgressDialogFragment.close(supportFragmentManager)
            }
        }
    }

    private fun observeError() {
        viewModel.error.observe(this) {
            // Any error event ends the whole feature with a short toast and then finish().
            showShortToast(this, ru.bravania.app.R.string.error_has_occured)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_app_support).navigateUp()
    }
}
