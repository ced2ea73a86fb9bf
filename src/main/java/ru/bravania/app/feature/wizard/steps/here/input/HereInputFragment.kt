/*
 * Runs the wizard step where the user enters a target phone and an owner phone, either by typing
 * or by picking a contact once READ_CONTACTS is granted. Each contact button goes through a chain:
 * a permission requester which, when granted, starts a contact-picking launcher whose result is
 * handed to the view model. The view model is created in onActivityCreated and bound to the
 * layout. Its progress flag opens or closes a progress dialog, and its errors appear as
 * non-cancelable alerts whose close button calls getForward.
 */
package ru.bravania.app.feature.wizard.steps.here.input

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.getWizardFeatureComponent
import ru.bravania.app.feature.wizard.databinding.FragmentWizHereInputBinding
import ru.bravania.app.feature.wizard.steps.base.registerGetContactActivityResult
import ru.bravania.app.feature.wizard.steps.here.input.exception.DeviceAlreadyMineException
import ru.bravania.app.feature.wizard.steps.here.input.exception.DeviceOccupiedException
import ru.bravania.app.feature.wizard.steps.here.input.exception.PinNotExistsException
import ru.bravania.app.feature.wizard.steps.here.input.exception.ServerInternalException
import ru.bravania.app.feature.wizard.steps.here.input.exception.WrongPinException
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.app.util.activitycontracts.SLActivityResultLauncher
import ru.bravania.app.util.activitycontracts.launch
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest

class HereInputFragment : Fragment() {

    private lateinit var binding: FragmentWizHereInputBinding
    private lateinit var viewModelFactory: HereInputViewModelFactory
    private lateinit var viewModel: HereInputViewModel
    /**
     * Holds the error alert currently shown, or null, so it can be dismissed before a new one
     * appears or when the fragment pauses.
     */
    private var dialog: AlertDialog? = null

    /**
     * Each requester/launcher pair serves one phone field; the requester stays null until
     * onViewCreated registers it, so clicks use safe calls.
     */
    private var getTargetPhoneContactRequest: PermissionsRequester? = null
    private var getTargetPhoneContactLauncher: SLActivityResultLauncher? = null
    private var getOwnerPhoneContactRequest: PermissionsRequester? = null
    private var getOwnerPhoneContactLauncher: SLActivityResultLauncher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_wiz_here_input, container, false
        )
        // Using the view's lifecycle stops bound LiveData updates once the view is destroyed, even
        // if the fragment instance survives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the target phone field and opens the keyboard so typing can start at once.
        binding.targetPhoneEdit.run {
            requestFocus()
            KeyboardUtil.showSoftKeyboard(binding.targetPhoneEdit)
        }
        binding.importTargetPhoneIcon.setOnClickListener { getTargetPhoneContactRequest?.launch() }
        binding.importOwnerPhoneIcon.setOnClickListener { getOwnerPhoneContactRequest?.launch() }
        // Registration runs here, before the fragment starts, because result launchers must be
        // registered early in the lifecycle.
        registerGetTargetPhoneContactResult()
        registerGetOwnerPhoneContactResult()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getWizardFeatureComponent()
            .getHereInputViewComponentBuilder()
            .build()
            .viewModelFactory
        // The factory comes from the wizard feature component, and the view model is scoped to
        // this fragment, so it survives configuration changes.
        viewModel = viewModelFactory.of(this).get(HereInputViewModel::class.java)
        binding.viewModel = viewModel
        observeProgress()
        observeError()
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }

    private fun registerGetTargetPhoneContactResult() {
        // The launcher is created before the requester because the requester's grant callback
        // launches it.
        getTargetPhoneContactLauncher = registerGetContactActivityResult {
            viewModel.applyTargetPhone(it)
        }
        getTargetPhoneContactRequest = createContactsPermissionRequest {
            getTargetPhoneContactLauncher?.launch()
        }
    }

    private fun registerGetOwnerPhoneContactResult() {
        getOwnerPhoneContactLauncher = registerGetContactActivityResult {
            viewModel.applyOwnerPhone(it)
        }
        getOwnerPhoneContactRequest = createContactsPermissionRequest {
            getOwnerPhoneContactLauncher?.launch()
        }
    }

    /**
     * Denial and never-ask-again each show their own short toast, while a grant runs
     * requiresPermission; requireContext is read only when the callback fires.
     */
    private fun createContactsPermissionRequest(requiresPermission: () -> Unit) = constructPermissionsRequest(
        Manifest.permission.READ_CONTACTS,
        onPermissionDenied = { onStorageDenied(requireContext()) },
        onNeverAskAgain = { onStorageNeverAskAgain(requireContext()) },
        requiresPermission = requiresPermission
    )

    private fun onStorageDenied(context: Context) {
        context.showShortToast(ru.bravania.app.R.string.permission_contacts_denied)
    }

    private fun onStorageNeverAskAgain(context: Context) {
        context.showShortToast(ru.bravania.app.R.string.permission_contacts_never_ask_again)
    }

    private fun observeProgress() = viewModel.inProgress.observe(viewLifecycleOwner) {
        // Comparing with true treats a null value like false, so the progress dialog is closed.
        if (it == true) {
            ProgressDialogFragment.open(childFragmentManager)
        } else {
            ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun observeError() = viewModel.onError.observe(viewLifecycleOwner) {
        // Maps each known exception type to its own message resource, and any other throwable
        // falls back to the unexpected-error text.
        val message = when (it) {
            is DeviceOccupiedException -> R.string.wiz_error_409
            is ServerInternalException -> R.string.wiz_error_500
            is WrongPinException -> R.string.wiz_error_404
            is DeviceAlreadyMineException -> R.string.wiz_error_201
            is PinNotExistsException -> R.string.wiz_error_1006
            else -> R.string.wiz_error_unexpected
        }
        // Dismissing the previous alert first keeps no more than one error dialog on screen.
        dialog?.dismiss()
        // The alert cannot be cancelled by back or an outside tap, so the close button, and with
        // it getForward, is the only way out.
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(ru.bravania.app.R.string.close) { _, _ -> viewModel.getForward() }
            .show()
    }
}
