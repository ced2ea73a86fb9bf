/*
 * Runs the change-password screen. It inflates a data-bound layout, gets ChangePasswordViewModel
 * from the profile feature's component and turns the model's progress and error LiveData into a
 * progress dialog, toasts and alert dialogs. Order matters: onCreateView sets binding, then
 * onActivityCreated creates the view model, attaches it to the binding and only then starts
 * observing. The keyboard Done listener set in onViewCreated reads viewModel only when it fires.
 * At most one alert dialog is tracked at a time, and it is dismissed together with the view.
 */
package ru.bravania.app.feature.profile.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.R as AppR
import ru.bravania.app.feature.profile.databinding.FragmentChangePasswordBinding
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.feature.profile.account.Error
import ru.bravania.app.feature.profile.account.Exception
import ru.bravania.app.feature.profile.account.InvalidCurrentPasswordError
import ru.bravania.app.feature.profile.account.NotFoundConfirmedContactException
import ru.bravania.app.feature.profile.account.PasswordContactsRequiredError
import ru.bravania.app.feature.profile.account.UndefinedError
import ru.bravania.app.feature.profile.account.UndefinedException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.account.UnknownHostException
import ru.bravania.app.feature.profile.utils.setOnKeyboardDoneButtonClick
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of

class ChangePasswordFragment : Fragment() {

    /**
     * Holds the alert dialog currently shown. Each show method dismisses the previous one first,
     * so dialogs never stack.
     */
    private var dialog: AlertDialog? = null

    /**
     * Assigned in onCreateView. It is used later by onViewCreated and onActivityCreated.
     */
    private lateinit var binding: FragmentChangePasswordBinding
    private lateinit var viewModelFactory: ChangePasswordViewModelFactory
    /**
     * Assigned in onActivityCreated. Code that reads it must not run before then.
     */
    private lateinit var viewModel: ChangePasswordViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            DataBindingUtil.inflate<FragmentChangePasswordBinding>(inflater, R.layout.fragment_change_password, container, false)
                .also { binding = it }
                .also { it.lifecycleOwner = this@ChangePasswordFragment }
                .root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the old-password field and raises the keyboard as the screen opens.
        KeyboardUtil.showSoftKeyboard(binding.oldPasswordEdit)
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            // Pressing Done on the last field submits, the same as the screen's change action. The
            // lambda reads viewModel at press time, after onActivityCreated has assigned it.
            repeatPasswordEdit.setOnKeyboardDoneButtonClick {
                this@ChangePasswordFragment.viewModel.onChangePassword()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(requireActivity()) {
            // Builds a fresh change-password component and takes its factory. The view model is
            // obtained for this fragment and assigned to both the field and the binding's
            // variable.
            getProfileFeatureComponent()
                .changePasswordComponent.build()
                .viewModelFactory
                .also { viewModelFactory = it }
                .let { of(it, this@ChangePasswordFragment).get(ChangePasswordViewModel::class.java) }
                .also { viewModel = it }
                .also { binding.viewModel = it }
        }
        // Observation starts only here because both observers read the lateinit viewModel.
        observeProgress()
        observeError()
    }

    private fun observeProgress() {
        viewModel.progress.observe(viewLifecycleOwner) {
            // A null progress value counts as false, so the progress dialog is closed.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner, { e ->
            if (e is NotFoundConfirmedContactException) showNoConfirmedContactDialog()

            // Unrecognised values, including null, give no message, and nothing is shown.
            val message: Int? =
                when {
                    e is UnknownHostError || e is UnknownHostException -> AppR.string.error_connection
                    e is InvalidCurrentPasswordError -> R.string.profile_invalid_current_password
                    e is PasswordContactsRequiredError -> R.string.change_password_contracts_required
                    e is UndefinedException || e is UndefinedError -> R.string.error_unexpected
                    else -> null
                }

            // Exceptions are shown in a dialog, errors as a short toast
            message?.let {
                // Example: a network failure during the initial contacts load arrives as
                // UnknownHostException and opens a dialog with the connection error. The same
                // failure during the password change arrives as UnknownHostError and only shows a
                // toast.
                when (e) {
                    is Exception -> showErrorDialog(getString(it))
                    is Error -> showShortToast(it)
                    else -> Unit
                }
            }
        })
    }

    override fun onDestroyView() {
        // The dialog is dismissed and released before the view goes, so it does not outlive it.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * Cannot be cancelled. Its only button closes it and calls onErrorDialogCloseClick, which
     * navigates up.
     */
    private fun showErrorDialog(message: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(getString(AppR.string.error))
            .setPositiveButton(getString(AppR.string.close)) { it, _ ->
                it.dismiss()
                viewModel.onErrorDialogCloseClick()
            }
            .setMessage(message)
            .show()
    }

    /**
     * Cannot be cancelled. The three buttons lead back, to adding a phone, or to adding an email.
     */
    private fun showNoConfirmedContactDialog() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_change_password)
            .setCancelable(false)
            .setMessage(R.string.no_confirmed_contact_msg)
            .setNeutralButton(AppR.string.close) { _, _ ->
                viewModel.onBackClick()
            }
            .setNegativeButton(R.string.add_phone) { _, _ ->
                viewModel.navigateToAddPhone()
            }
            .setPositiveButton(AppR.string.add_email) { _, _ ->
                viewModel.navigateToAddEmail()
            }.show()
    }
}
