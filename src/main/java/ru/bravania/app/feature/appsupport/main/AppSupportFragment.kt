/*
 * Runs the support screen and wires its rows to actions. Two of the rows pass a URL string
 * resource to startActivityByUrl. The view model's call and SMS events go to openCallApp and
 * openSmsApp, and an app tour request finishes the activity. The view model comes from the
 * activity's feature component with the activity as owner. The observers are bound to
 * viewLifecycleOwner, so they stop together with the view.
 */
package ru.bravania.app.feature.appsupport.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel
import ru.bravania.app.feature.appsupport.R
import ru.bravania.app.feature.appsupport.appSupportFeatureComponent
import ru.bravania.app.feature.appsupport.databinding.FragmentAppSupportBinding
import ru.bravania.lib.std.android.openCallApp
import ru.bravania.lib.std.android.openSmsApp
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.android.startActivityByUrl
import ru.bravania.lib.std.mvvm.of

/**
 * The support screen: the help pages, the support chat, the app tour and, for a unit with SMS
 * commands, its reserve channel. Shares the activity's view model.
 */
class AppSupportFragment : Fragment() {

    private lateinit var binding: FragmentAppSupportBinding
    private lateinit var viewModel: AppSupportFeatureViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_support, container, false)
        // Lets the binding observe LiveData; the view lifecycle ends that observation when the
        // view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // binding is lateinit and assigned in onCreateView, so this step depends on onCreateView
        // having run first.
        viewModel = of(activity.appSupportFeatureComponent.viewModelFactory, activity).get(AppSupportFeatureViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        binding.docsLayout.setOnClickListener { openUrl(getString(R.string.help_starline_url)) }
        binding.telegramLayout.setOnClickListener { openUrl(getString(R.string.telegram_starline_url)) }

        // The tour runs on the device screen, which is under this one.
        viewModel.appTour.observe(viewLifecycleOwner) { activity.finish() }
        viewModel.onAppTourNotEnabled.observe(viewLifecycleOwner) {
            showShortToast(this, R.string.app_tour_not_enabled_desc)
        }
        viewModel.openCallApp.observe(viewLifecycleOwner) { phone -> requireContext().openCallApp(phone) }
        viewModel.openSmsApp.observe(viewLifecycleOwner) { sms -> requireContext().openSmsApp(sms.phone, sms.code) }
    }

    private fun openUrl(url: String) {
        // If startActivityByUrl fails, the user sees a short generic error toast and the error
        // itself is dropped.
        requireContext().startActivityByUrl(url).onFailure { showShortToast(this, ru.bravania.app.R.string.error_has_occured) }
    }
}
