/*
 * Hosts the device info screen. onCreate rejects a missing deviceId, onCreateView inflates the
 * data-bound layout, and onActivityCreated builds a subcomponent for that id, gets
 * DeviceInfoViewModel and wires the toolbar, the detach button and the observers. The view model
 * drives the screen through LiveData: progress toggles a shared progress dialog, errors become
 * toasts, and a removal event opens a confirm dialog whose OK calls back into the view model. Each
 * onResume reloads the info, and onPause closes any open dialog.
 */
package ru.bravania.app.feature.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentDeviceInfoBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of
import ru.bravania.app.R as AppR

/**
 * Marks a missing deviceId argument; onCreate rejects it.
 */
private const val NULL = -1L

/**
 * The device's general information and the actions on the device itself (transfer, remove,
 * detach a shared device).
 */
class DeviceInfoFragment : Fragment() {

    private val args: DeviceInfoFragmentArgs by navArgs()

    private lateinit var binding: FragmentDeviceInfoBinding
    private lateinit var viewModelFactory: DeviceInfoViewModelFactory
    private lateinit var viewModel: DeviceInfoViewModel

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reads as -1, so this throws before any component or request is built
        // for that id.
        if (args.deviceId == NULL) {
            throw IllegalStateException("invalid deviceId: ${args.deviceId}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container, false)
        // With the view's lifecycle as the owner, layout bindings stop with the view rather than
        // with the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity()
            .getDeviceFeatureComponent()
            .deviceInfoComponent
            .deviceId(args.deviceId)
            .build()
            .viewModelFactory
        // The factory builds only DeviceInfoViewModel and throws for any other class.
        viewModel = viewModelFactory.of(this).get(DeviceInfoViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.device_info_menu)
        // Returns true only for the edit item, to mark it handled; every other item reports false.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_edit) {
                viewModel.onEditClick()
                true
            } else {
                false
            }
        }
        binding.detachSharedDevice.setOnClickListener { viewModel.onDetachSharedDeviceClick() }

        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it == true) ProgressDialogFragment.open(childFragmentManager) else ProgressDialogFragment.close(childFragmentManager)
        }
        // A demo refusal gets its own message, and any other result shows nothing.
        viewModel.error.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorResult.Error -> showShortToast(it.msg)
                ErrorResult.DemoException -> showShortToast(AppR.string.demo_exception)
                else -> Unit
            }
        }
        viewModel.removeDeviceDialog.observe(viewLifecycleOwner) { showRemoveDialog() }
    }

    private fun showRemoveDialog() {
        // A dialog that is still open is closed before a new one is shown, so repeated events
        // never stack dialogs.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_device)
            .setMessage(R.string.remove_device_msg)
            .setPositiveButton(AppR.string.ok) { _, _ -> viewModel.onRemoveDeviceConfirmed() }
            .setNegativeButton(AppR.string.cancel, null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the info is fresh when the user comes back, for example from
        // the edit screen.
        viewModel.getAbout()
    }

    override fun onPause() {
        super.onPause()
        // A confirmation left unanswered is dropped at pause and its reference cleared, so the
        // user must ask for it again.
        dialog?.dismiss()
        dialog = null
    }
}
