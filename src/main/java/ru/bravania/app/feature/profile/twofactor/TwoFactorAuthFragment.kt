/*
 * Runs the two-factor authentication settings screen. It inflates a data-bound layout, takes its
 * view model from the activity's profile feature component, and reacts to the view model's
 * LiveData streams. A sent code opens the SMS-code dialog, and progress toggles a progress dialog.
 * Errors become a dialog or a toast, a validation result picks a dialog or the phone picker, and
 * the secure-phone flag syncs the switch and the phone row. One alert dialog and one dialog
 * fragment are tracked at a time, each dismissed before it is replaced.
 */
package ru.bravania.app.feature.profile.twofactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.Error
import ru.bravania.app.feature.profile.account.Exception
import ru.bravania.app.feature.profile.account.ForeignContactError
import ru.bravania.app.feature.profile.account.LoadDataException
import ru.bravania.app.feature.profile.account.TooManyRequestsError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.account.UnknownHostException
import ru.bravania.app.feature.profile.databinding.FragmentTwoFactorAuthBinding
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class TwoFactorAuthFragment : Fragment() {
    private lateinit var viewModel: TwoFactorViewModel

    private lateinit var viewModelFactory: TwoFactorAuthViewModelFactory

    private lateinit var binding: FragmentTwoFactorAuthBinding

    /**
     * The alert dialog currently shown. Each show helper dismisses it before replacing it, and
     * onDestroyView dismisses and clears it so no dialog outlives the view.
     */
    private var dialog: AlertDialog? = null
    /**
     * The last dialog fragment opened on the parent fragment manager, either SMS code entry or the
     * phone picker. The previous one is dismissed before another is shown, so the two never stack.
     */
    private var dialogFragment: DialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_two_factor_auth, container, false)
        // Needed so LiveData expressions in the layout update while this fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the toolbar navigation icon through the activity's back dispatcher, so it acts
        // the same as a system back press.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new two-factor subcomponent is built here to get the factory. The view model is then
        // requested with the activity, not this fragment, passed as the owner.
        viewModelFactory = requireActivity().getProfileFeatureComponent().twoFactorAuthComponent.build().viewModelFactory
        viewModel = viewModelFactory.of(requireActivity())[TwoFactorViewModel::class.java]
        // Gives the layout's binding expressions the same view model that the observers below use.
        binding.viewModel = viewModel
        observeCodeSent()
        observeProgress()
        observeError()
        observeTwoFactorClick()
        observeHasSecurePhone()
    }

    private fun observeCodeSent() {
        viewModel.codeSent.observe(viewLifecycleOwner) {
            dialogFragment?.dismiss()
            dialogFragment = EnterSmsCodeDialogFragment.show(parentFragmentManager)
        }
    }

    private fun observeProgress() {
        // Only an explicit true opens the progress dialog; false or null closes it. It lives in
        // the child manager, so it belongs to this fragment.
        viewModel.inProgress.observe(viewLifecycleOwner) { inProgress ->
            if (inProgress == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeError() {
        // Resolves a message first, then picks how to show it by the imported base type. The
        // Exception kind gets a non-cancelable dialog that leads back out of the screen, and the
        // Error kind gets a short toast. Unmatched types, and a ForeignContactError whose message
        // is null, give no message and show nothing.
        viewModel.error.observe(viewLifecycleOwner) { exception ->
            val msg = when (exception) {
                is UnknownHostException, is UnknownHostError -> getString(AppR.string.error_connection)
                is LoadDataException -> getString(R.string.error_load_data_msg)
                is TooManyRequestsError -> getString(R.string.too_many_requests)
                is UndefinedException, is UndefinedError -> getString(R.string.error_unexpected)
                is ForeignContactError -> exception.message
                else -> null
            }

            when {
                msg == null -> Unit
                exception is Exception -> showErrorDialog(msg)
                exception is Error -> showShortToast(msg)
            }
        }
    }

    private fun observeTwoFactorClick() {
        // NO_CONTACTS and NO_CONFIRMED_CONTACTS share one dialog, and the flag passed decides
        // whether it offers accepting an existing contact. Only HAS_CONFIRMED_CONTACTS goes on to
        // the phone picker. A null value is ignored.
        viewModel.onTwoFactorClick.observe(viewLifecycleOwner) { twoFactor ->
            SLog.v(TAG, "[observeTwoFactorClick] twoFactorClick: %s", twoFactor)
            when (twoFactor) {
                TwoFactorValidation.NO_DEVICES -> showNoDevicesErrorDialog()
                TwoFactorValidation.NO_CONTACTS -> showEmptyPhoneErrorDialog(true)
                TwoFactorValidation.NO_CONFIRMED_CONTACTS -> showEmptyPhoneErrorDialog(false)
                TwoFactorValidation.HAS_CONFIRMED_CONTACTS -> {
                    dialogFragment?.dismiss()
                    dialogFragment = PhonePickerDialogFragment.show(parentFragmentManager)
                }
                null -> Unit
            }
        }
    }

    private fun observeHasSecurePhone() {
        // Keeps the switch in step with the flag and enables or greys out the phone row. A null
        // value leaves the row as it was.
        viewModel.hasSecurePhone.observe(viewLifecycleOwner) { hasSecurePhone ->
            SLog.w(TAG, "[observeHasSecurePhone] hasSecurePhone: %s", hasSecurePhone)
            binding.twoFactorSwitch.isChecked = hasSecurePhone
            when (hasSecurePhone) {
                true -> enablePhones()
                false -> disablePhones()
                null -> Unit
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button sends a back press, so the user's one
     * way out of this error leaves the screen.
     */
    private fun showErrorDialog(message: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(AppR.string.error)
            .setMessage(message)
            .setPositiveButton(AppR.string.close) { _, _ ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            .setCancelable(false)
            .show()
    }

    private fun showNoDevicesErrorDialog() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.tfa_no_devices_error)
            .setMessage(R.string.tfa_no_devices)
            .setNegativeButton(AppR.string.close, null)
            .setCancelable(false)
            .show()
    }

    /**
     * isEmpty true means there are no contacts at all. false means contacts exist but none is
     * confirmed, which adds a neutral button to accept one. The Add button calls the view model to
     * add a contact in both cases.
     */
    private fun showEmptyPhoneErrorDialog(isEmpty: Boolean) {
        dialog?.dismiss()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.empty_phone_list_error)
            .setMessage(R.string.empty_phone_list)
            .setPositiveButton(R.string.add) { _, _ -> viewModel.onAddContact() }
            .setNegativeButton(AppR.string.close, null)
            .setCancelable(false)
        if (!isEmpty) builder.setNeutralButton(R.string.accept_item) { _, _ -> viewModel.onAcceptContact() }
        dialog = builder.show()
    }

    /**
     * Greys the phone title with the theme's disabled text color and disables its layout.
     * enablePhones below does the reverse with the enabled color.
     */
    private fun disablePhones() = binding.apply {
        byPhoneTitle.setTextColor(requireContext().getThemeColor(AppR.attr.textDisableColor))
        byPhoneLayout.isEnabled = false
    }

    private fun enablePhones() = binding.apply {
        byPhoneTitle.setTextColor(requireContext().getThemeColor(AppR.attr.textEnableColor))
        byPhoneLayout.isEnabled = true
    }


    companion object {
        private const val TAG = "TwoFactorAuthFragment"
    }
}
