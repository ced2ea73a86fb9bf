/*
 * Drives a screen with password, repeated password and captcha inputs for a confirmation code that
 * arrives as a navigation argument. The view is inflated with data binding first, then the code is
 * passed to a view component whose factory supplies the view model bound into the layout. The
 * fragment observes the view model's LiveData: progress opens or closes a child progress dialog,
 * each validation result sets or clears its input's error, and each error opens an alert dialog.
 * The alert is kept in one field, so a new alert replaces the old one and pausing dismisses it.
 */
package ru.bravania.app.feature.auth.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.feature.auth.databinding.FragmentRestoreConfirmBinding
import ru.bravania.app.feature.auth.validation.CaptchaValidationEmpty
import ru.bravania.app.feature.auth.validation.CaptchaValidationIncorrectCaptcha
import ru.bravania.app.feature.auth.validation.CaptchaValidationOk
import ru.bravania.app.feature.auth.validation.CaptchaValidationWrongCredentials
import ru.bravania.app.feature.auth.validation.PasswordValidationEmpty
import ru.bravania.app.feature.auth.validation.PasswordValidationFailed
import ru.bravania.app.feature.auth.validation.PasswordValidationLength
import ru.bravania.app.feature.auth.validation.PasswordValidationOk
import ru.bravania.app.feature.auth.validation.RepeatValidationDiffer
import ru.bravania.app.feature.auth.validation.RepeatValidationEmpty
import ru.bravania.app.feature.auth.validation.RepeatValidationFailed
import ru.bravania.app.feature.auth.validation.RepeatValidationOk
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

/**
 * Also used as the progress dialog tag, so open and close address the same child fragment.
 */
private const val TAG = "RestoreConfirmFragment"

class RestoreConfirmFragment : NavFragment() {

    /**
     * Assigned in onCreateView; onActivityCreated relies on it already being set.
     */
    private lateinit var binding: FragmentRestoreConfirmBinding

    /**
     * Read lazily from the fragment arguments; its code is given to the view component builder.
     */
    private val args: RestoreConfirmFragmentArgs by navArgs()

    private lateinit var viewModelFactory: RestoreConfirmViewModelFactory
    private lateinit var viewModel: RestoreConfirmViewModel

    /**
     * The alert that is showing, or null; kept so it can be replaced or dismissed later.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_restore_confirm,
            container,
            false
        )
        // Lets layout expressions observe the view model's LiveData using this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The code must be set on the builder before build, so the component and its factory carry
        // it.
        val viewComponent = requireActivity().getAuthFeatureComponent()
            .restoreConfirmViewComponent()
            .code(args.code)
            .build()
        viewModelFactory = viewComponent.viewModelFactory
        viewModel = of(viewModelFactory, this).get(RestoreConfirmViewModel::class.java)
        binding.viewModel = viewModel

        // Gives the toolbar navigation handling from the navigation controller.
        binding.toolbar.setupWithNavController(findNavController())

        viewModel.inProgress.observe(viewLifecycleOwner) { value ->
            SLog.d(TAG, "[observeInProgress] value: %s", value)
            // A null value falls to the else branch and closes the dialog, like false.
            if (value == true) {
                ProgressDialogFragment.open(childFragmentManager, tag = TAG)
            } else {
                ProgressDialogFragment.close(childFragmentManager, tag = TAG)
            }
        }

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed.
        observePasswordValidation()
        observeRepeatValidation()
        observeCaptchaValidation()
        observeErrors()

    }

    override fun onPause() {
        super.onPause()
        // Closes any open alert when the fragment leaves the foreground.
        dialog?.dismiss()
    }

    private fun observePasswordValidation() {
        // An empty error clears the input; a failure also moves focus to the password field.
        viewModel.passwordValidation.observe(viewLifecycleOwner) { validation ->
            binding.passwordInput.error = when (validation) {
                is PasswordValidationOk -> ""
                is PasswordValidationFailed -> {
                    binding.passwordInput.requestFocus()
                    // There is no else branch, so this relies on Empty and Length being the only
                    // failure kinds.
                    when (validation) {
                        is PasswordValidationEmpty -> getString(R.string.error_password_empty)
                        is PasswordValidationLength -> String.format(
                            getString(R.string.error_password_len),
                            validation.min,
                            validation.max
                        )
                    }
                }
            }
        }
    }

    private fun observeRepeatValidation() {
        viewModel.repeatValidation.observe(viewLifecycleOwner) { validation ->
            binding.repeatPasswordInput.error = when (validation) {
                is RepeatValidationOk -> ""
                is RepeatValidationFailed -> {
                    // Any repeat failure moves focus to the repeated password field before its
                    // message is set.
                    binding.repeatPasswordInput.requestFocus()
                    when (validation) {
                        is RepeatValidationEmpty -> getString(R.string.error_password_empty)
                        is RepeatValidationDiffer -> getString(R.string.error_repeat_differ)
                    }
                }
            }
        }
    }

    private fun observeCaptchaValidation() {
        // Captcha results only set the error text; unlike the password checks, focus is not moved.
        viewModel.captchaCodeValidation.observe(viewLifecycleOwner) { validation ->
            binding.captchaInput.error = when (validation) {
                is CaptchaValidationOk -> ""
                is CaptchaValidationEmpty -> getString(R.string.error_captcha_empty)
                is CaptchaValidationWrongCredentials -> getString(R.string.error_captcha_wrong_credentials)
                is CaptchaValidationIncorrectCaptcha -> getString(R.string.error_captcha_invalid)
            }
        }
    }

    /**
     * A null error emitted by the view model throws on the non-null assertion.
     */
    private fun observeErrors() = viewModel.errors.observe(viewLifecycleOwner) { e ->
        when (e!!) {
            Error.WRONG_CONFIRM_CODE -> {
                // Dismisses the previous alert first, so at most one alert from this fragment
                // stays open.
                dialog?.dismiss()
                dialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.contact_not_found_title))
                    .setMessage(getString(R.string.contact_not_found))
                    .setPositiveButton(getString(ru.bravania.app.R.string.ok), null)
                    .show()
            }
            // Uses the same title as the wrong-code alert but the general_sms_confirm message.
            Error.UNEXPECTED -> {
                dialog?.dismiss()
                dialog = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.contact_not_found_title))
                    .setMessage(getString(R.string.general_sms_confirm))
                    .setPositiveButton(getString(ru.bravania.app.R.string.ok), null)
                    .show()
            }
        }
    }

}
