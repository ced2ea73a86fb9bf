/*
 * Runs the lock-type settings screen, exposing to the layout both the shared view model and
 * whether biometric authentication is currently possible. When the view model reports biometrics
 * as unavailable, the fragment keeps the callback it was given and shows a dialog that can open
 * the system security settings. On the next onResume it rechecks availability, answers that
 * callback once and clears it. The dialog is closed on pause, and a failed biometrics request is
 * shown as a toast.
 */
package ru.bravania.app.feature.securitysettings.access

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mazda.ru.appsettings.R
import ru.bravania.app.biometric.canAuthenticate
import ru.bravania.app.feature.appsettings.databinding.FragmentLockTypeBinding
import ru.bravania.app.feature.securitysettings.BiometricSettingsResult
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel
import ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModelFactory
import ru.bravania.app.feature.securitysettings.securitySettingsFeatureComponent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class LockTypeFragment : Fragment() {

    private lateinit var binding: FragmentLockTypeBinding
    private lateinit var viewModelFactory: SecuritySettingsFeatureViewModelFactory
    private lateinit var viewModel: SecuritySettingsFeatureViewModel

    // Told the biometric availability once the user comes back from the system settings
    private var biometricSettingsCallback: BiometricSettingsResult? = null
    /**
     * Holds the dialog now on screen, so a new one can replace it and onPause can close it.
     */
    private var biometricsUnavailableDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_lock_type,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val component = requireActivity().securitySettingsFeatureComponent
        viewModelFactory = component.viewModelFactory
        viewModel = of(
            viewModelFactory,
            requireActivity()
        ).get(SecuritySettingsFeatureViewModel::class.java)

        binding.viewModel = viewModel
        // This is only the initial value; onResume refreshes it because the user may enroll
        // biometrics elsewhere while the screen is away.
        binding.canAuthenticate = canAuthenticate()

        viewModel.onBiometricsUnavailable.observe(
            viewLifecycleOwner,
            { result ->
                biometricSettingsCallback = result
                showBiometricUnavailableDialog()
            }
        )

        viewModel.onBiometricsUnavailableError.observe(
            viewLifecycleOwner,
            {
                showShortToast(this, R.string.biometrics_settings_request_failed)
            }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closing the dialog here stops it from staying up after the screen leaves the foreground;
        // nothing shows it again on resume.
        biometricsUnavailableDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        SLog.i("LockTypeFragment", "[onResume] canAuthenticate = %s", canAuthenticate())
        // Example: the user opens settings from the dialog, enrolls a fingerprint and comes back;
        // canAuthenticate() now returns true, the layout updates and the pending callback gets
        // true.
        binding.canAuthenticate = canAuthenticate()
        biometricSettingsCallback?.onRequestComplete(canAuthenticate())
        // Clearing the callback means each stored callback gets at most one answer. If the user
        // picked Cancel, it stays pending until the next resume.
        biometricSettingsCallback = null
    }

    private fun showBiometricUnavailableDialog() {
        // Dismissing the previous dialog first keeps repeated unavailable events from stacking
        // dialogs.
        biometricsUnavailableDialog?.dismiss()
        biometricsUnavailableDialog =
            AlertDialog.Builder(requireContext())
                .setTitle(ru.bravania.app.R.string.attention)
                .setMessage(R.string.biometrics_unavailable_dialog)
                .setPositiveButton(ru.bravania.app.R.string.ok) { _, _ ->
                    activity?.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                }
                .setNegativeButton(ru.bravania.app.R.string.cancel, null)
                .show()
    }
}
