/*
 * Hosts the device settings screen. onCreateView inflates a data-binding layout, and once the
 * activity exists the fragment gets two view models from the device feature component. It puts
 * them into the binding and observes progress, restriction, offline and error events. The binding
 * must exist before those view models are attached, which the fragment lifecycle order guarantees.
 * The offline dialog is kept in a field so a new event replaces it and teardown of the view
 * dismisses it.
 */
package ru.bravania.app.feature.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import java.util.Locale
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.DeviceFeatureViewModelFactory
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDeviceSettingsBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

class DeviceSettingsFragment : Fragment() {

    companion object {

        /**
         * Takes no arguments and sets no Bundle, so the fragment needs no input state.
         */
        fun newInstance() = DeviceSettingsFragment()

    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceSettingsBinding

    private lateinit var viewModel: DeviceSettingsViewModel
    private lateinit var viewModelFactory: DeviceSettingsViewModelFactory

    /**
     * The offline dialog now shown, or null when none is open or after the view was destroyed.
     */
    private var errorDialog: AlertDialog? = null
    private lateinit var featureViewModelFactory: DeviceFeatureViewModelFactory
    private lateinit var uiStateViewModel: UiStateViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentDeviceSettingsBinding>(
            inflater,
            R.layout.fragment_device_settings,
            container,
            false
        ).apply {
            // Ties LiveData used in layout expressions to the view's lifecycle, so updates stop
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val deviceFeatureComponent = getDeviceFeatureComponent(requireActivity())

        featureViewModelFactory = deviceFeatureComponent.viewModelFactory
        uiStateViewModel =
            featureViewModelFactory.of(requireActivity()).get(UiStateViewModel::class.java)

        // Built with the default locale's lowercase language code, for example "ru" for a Russian
        // locale, so the settings factory gets the language in effect when the screen opens.
        viewModelFactory = getDeviceFeatureComponent(requireActivity())
            .deviceSettingsViewComponent
            .locale(Locale.getDefault().language)
            .build()
            .viewModelFactory

        viewModel = viewModelFactory.of(requireActivity())
            .get(DeviceSettingsViewModel::class.java)

        binding.viewModel = viewModel
        binding.uiStateViewModel = uiStateViewModel
        // Read from the app module's R rather than the feature's R.
        binding.sharingVisible = resources.getBoolean(ru.bravania.app.R.bool.sharing_visible)

        // The value is nullable: null and false both close the progress dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { inTransaction ->
            if (inTransaction == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        viewModel.onXmlSettingsRestricted.observe(viewLifecycleOwner) {
            showLongToast(R.string.xml_settings_restricted)
        }

        viewModel.onStatusOffline.observe(viewLifecycleOwner) {
            // Dismisses the previous dialog first so repeated offline events don't stack dialogs.
            // Because the dialog is not cancelable, only the Close button, which has no listener
            // and so just dismisses, closes it.
            errorDialog?.dismiss()
            errorDialog = AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.device_unavailable))
                .setMessage(resources.getString(R.string.device_unavailable_msg))
                .setPositiveButton(resources.getString(ru.bravania.app.R.string.close), null)
                .setCancelable(false)
                .show()
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // Only DemoException shows anything here; all other error results are ignored by this
            // observer.
            if (it is ErrorResult.DemoException) {
                showShortToast(ru.bravania.app.R.string.demo_exception)
            }
        }

    }

    override fun onDestroyView() {
        // Dismisses before super so the dialog doesn't outlive the view, and clears the field so a
        // recreated view starts with no dialog.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }
}
