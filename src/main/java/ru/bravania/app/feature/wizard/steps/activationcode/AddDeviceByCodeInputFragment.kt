/*
 * Lets the user enter an activation code by typing or by scanning a QR code, then reacts to the
 * view model's progress, error and device-added events. onAttach builds the camera permission
 * requester, which starts the scan contract only after CAMERA is granted. A finished scan writes
 * its text into the bound code field. onActivityCreated gets the view model, binds it and starts
 * three LiveData observers. The success and error dialogs share one field, so a new dialog
 * replaces the old one, and both call getForward when closed.
 */
package ru.bravania.app.feature.wizard.steps.activationcode

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.databinding.FragmentWizActivationCodeInputBinding
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningCanceled
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningFailed
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningFinished
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningResult
import ru.bravania.app.feature.wizard.steps.transfer.exception.NoTriesException
import ru.bravania.app.feature.wizard.steps.transfer.exception.PermissionDeniedException
import ru.bravania.app.feature.wizard.steps.transfer.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.transfer.exception.TransferInputException
import ru.bravania.app.feature.wizard.steps.transfer.exception.WrongCodeException
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.app.R as AppR

class AddDeviceByCodeInputFragment : Fragment() {

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The callback uses binding, so it assumes the
     * result arrives while the view exists.
     */
    private val scanQrCodeLauncher: ActivityResultLauncher<Context> = registerForActivityResult(ScanQrCode()) { result: ScanningResult ->
        when (result) {
            is ScanningFinished -> {
                binding.codeEdit.setText(result.text)
                // Puts the cursor after the scanned text. If the editable is null, the elvis falls
                // back to position 0.
                binding.codeEdit.setSelection(binding.codeEdit.text?.length ?: 0)
            }

            is ScanningFailed -> {
                showScanningFailedMessage(requireContext())
            }

            is ScanningCanceled -> {
            }
        }
    }

    /**
     * Calling launch runs the scanner only when CAMERA is granted. Otherwise it triggers the
     * denied or never-ask-again toast.
     */
    private lateinit var scanQrCode: PermissionsRequester
    private lateinit var binding: FragmentWizActivationCodeInputBinding
    private lateinit var viewModelFactory: ActivationCodeInputViewModelFactory
    private lateinit var viewModel: ActivationCodeInputViewModel
    /**
     * Holds the success or error dialog that is currently shown, so the next event or
     * onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callbacks call requireContext and requireActivity only when they fire, not at
        // construction. They rely on the fragment still being attached at that moment.
        scanQrCode = constructPermissionsRequest(
            permissions = *arrayOf(Manifest.permission.CAMERA),
            onPermissionDenied = { onCameraDenied(requireContext()) },
            onNeverAskAgain = { onCameraNeverAskAgain(requireContext()) },
            requiresPermission = { scanQrCodeLauncher.launch(requireActivity()) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wiz_activation_code_input,
            container,
            false
        )
        // Ties LiveData used by the layout to the view lifecycle, so the bindings stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the code field and opens the keyboard so the user can type at once.
        binding.codeEdit.requestFocus()
        KeyboardUtil.showSoftKeyboard(binding.codeEdit)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads the wizard component from the activity, so this has to run once the activity
        // exists. A new subcomponent is built on every call.
        viewModelFactory = requireActivity()
            .getWizardFeatureComponent()
            .getActivationCodeInputViewComponentBuilder()
            .build()
            .viewModelFactory
        viewModel = of(viewModelFactory, this).get(ActivationCodeInputViewModel::class.java)
        binding.viewModel = viewModel
        // The button goes through the permission requester instead of launching the scanner
        // directly.
        binding.scanQrCodeButton.setOnClickListener { scanQrCode.launch() }
        observeProgress()
        observeError()
        observeDeviceAdded()
    }

    private fun observeProgress() {
        // The check inProgress == true treats null like false, so a null value closes the progress
        // dialog.
        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) {
                // Uses the child fragment manager, which ties the progress dialog to this
                // fragment.
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeDeviceAdded() {
        viewModel.onDeviceAdded.observe(viewLifecycleOwner) {
            // Dismissing the earlier dialog first keeps repeated events from stacking dialogs.
            dialog?.dismiss()
            // The dialog is not cancelable, so the Close button, which calls getForward, is the
            // only way out.
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.wiz_transfer_device_completed_title)
                .setMessage(R.string.wiz_transfer_device_completed)
                .setCancelable(false)
                .setPositiveButton(AppR.string.close) { _, _ -> viewModel.getForward() }
                .show()
        }
    }

    private fun observeError() {
        // Each known exception type selects its own string. A null or unlisted exception falls to
        // the unexpected-error text.
        viewModel.onError.observe(viewLifecycleOwner) { throwable: TransferInputException? ->
            val errorText = when (throwable) {
                is PermissionDeniedException -> R.string.wiz_transfer_error_permission_denied
                is WrongCodeException -> R.string.wiz_activation_code_error_404
                is NoTriesException -> R.string.wiz_activation_code_error_1008
                is ServerInternalException -> R.string.wiz_error_500
                else -> R.string.wiz_transfer_error_unexpected
            }
            dialog?.dismiss()
            // Errors also close through getForward, so the wizard moves on after a failure just as
            // it does after success.
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.device_add_error_title)
                .setMessage(errorText)
                .setCancelable(false)
                .setPositiveButton(AppR.string.close) { _, _ -> viewModel.getForward() }
                .show()
        }
    }

    private fun onCameraDenied(context: Context) = showShortToast(context, AppR.string.permission_camera_denied)

    private fun onCameraNeverAskAgain(context: Context) = showShortToast(context, AppR.string.permission_camera_never_ask_again)

    /**
     * Uses a long toast, unlike the short toasts for permission refusals.
     */
    private fun showScanningFailedMessage(context: Context) = context.showLongToast(R.string.qr_code_scanning_failed)

    /**
     * The dialog holds the activity context, so it is dismissed and released with the view to
     * avoid a leaked window.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
