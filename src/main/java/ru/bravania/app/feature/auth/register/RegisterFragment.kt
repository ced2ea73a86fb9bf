/*
 * Shows the registration screen, binds its data-bound layout to a RegisterViewModel, and turns the
 * view model's live data into UI: the captcha image, a progress dialog, a confirmation dialog
 * after success, a login-taken error dialog and per-field error texts. onCreate reads the
 * navigation arguments, onCreateView inflates the layout and onActivityCreated builds the view
 * model and attaches every observer. The observers use both binding and viewModel, so they must be
 * attached only after both are set. Each field observer maps its validation result to an error
 * text, moving focus to the field on failure.
 */
package ru.bravania.app.feature.auth.register

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.feature.auth.databinding.FragmentRegisterBinding
import ru.bravania.app.feature.auth.validation.CaptchaValidation
import ru.bravania.app.feature.auth.validation.CaptchaValidationEmpty
import ru.bravania.app.feature.auth.validation.CaptchaValidationIncorrectCaptcha
import ru.bravania.app.feature.auth.validation.CaptchaValidationOk
import ru.bravania.app.feature.auth.validation.CaptchaValidationWrongCredentials
import ru.bravania.app.feature.auth.validation.EmailValidation
import ru.bravania.app.feature.auth.validation.EmailValidationEmpty
import ru.bravania.app.feature.auth.validation.EmailValidationFailed
import ru.bravania.app.feature.auth.validation.EmailValidationFormat
import ru.bravania.app.feature.auth.validation.EmailValidationOk
import ru.bravania.app.feature.auth.validation.PasswordValidation
import ru.bravania.app.feature.auth.validation.PasswordValidationEmpty
import ru.bravania.app.feature.auth.validation.PasswordValidationFailed
import ru.bravania.app.feature.auth.validation.PasswordValidationLength
import ru.bravania.app.feature.auth.validation.PasswordValidationOk
import ru.bravania.app.feature.auth.validation.RepeatValidation
import ru.bravania.app.feature.auth.validation.RepeatValidationDiffer
import ru.bravania.app.feature.auth.validation.RepeatValidationEmpty
import ru.bravania.app.feature.auth.validation.RepeatValidationFailed
import ru.bravania.app.feature.auth.validation.RepeatValidationOk
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

/**
 * Used both as the log tag and as the tag passed to ProgressDialogFragment open and close, so both
 * calls name the same dialog.
 */
private const val TAG = "RegisterFragment"

class RegisterFragment : NavFragment() {
    private lateinit var binding: FragmentRegisterBinding
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: RegisterViewModel
    private lateinit var email: String
    /**
     * Holds the last login-taken dialog so it can be dismissed before a new one is shown and when
     * the fragment pauses.
     */
    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "[onCreate] arguments=$arguments")
        // requireArguments throws if the fragment was started without an arguments bundle.
        email = RegisterFragmentArgs.fromBundle(requireArguments()).email
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false)
        // Tying bindings to the view lifecycle lets LiveData used in the layout update the views
        // only while they exist.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A fresh register view component is built each time onActivityCreated runs, and only its
        // factory is kept.
        viewModelFactory = requireActivity().getAuthFeatureComponent().registerViewComponent()
            .build().viewModelFactory
        viewModel = viewModelFactory.of(this).get(RegisterViewModel::class.java)

        binding.viewModel = viewModel

        // Lets the toolbar's up button and title follow the NavController.
        binding.toolbar.setupWithNavController(findNavController())

        viewModel.captcha.observe(viewLifecycleOwner, Observer { captcha ->
            SLog.v(TAG, "[observeCaptchaUri] uri: %s", captcha)
            binding.captchaImageView.setImageURI(captcha.uri)
        })
        viewModel.inProgress.observe(viewLifecycleOwner, Observer { value ->
            SLog.d(TAG, "[observeInProgress] value: %s", value)
            // A null value falls to the else branch and closes the progress dialog.
            if (value == true) {
                ProgressDialogFragment.open(childFragmentManager, tag = TAG)
            } else {
                ProgressDialogFragment.close(childFragmentManager, tag = TAG)
            }
        })
        viewModel.registrationComplete.observe(viewLifecycleOwner, Observer { value ->
            SLog.d(TAG, "[registrationComplete] value: %s", value)
            // The keyboard is hidden on every emission, including false and null.
            KeyboardUtil.hideSoftKeyboard(activity)
            // The dialog cannot be cancelled, so the only way out is the close button, which hands
            // control back through onConfirmationClose.
            if (value == true) {
                AlertDialog.Builder(requireContext())
                    .setTitle(resources.getString(R.string.instruction_sent))
                    .setMessage(resources.getString(R.string.instruction_sent_descr))
                    .setPositiveButton(ru.bravania.app.R.string.close) { _, _ ->
                        viewModel.onConfirmationClose()
                    }
                    .setCancelable(false)
                    .show()
            }
        })
        viewModel.errors.observe(viewLifecycleOwner, Observer {
            // Only LOGIN_HAS_ALREADY_TAKEN is handled; any other value is ignored.
            when (it) {
                RegisterErrors.LOGIN_HAS_ALREADY_TAKEN -> run {
                    // Dismissing the previous dialog first keeps repeated errors from stacking
                    // dialogs on screen.
                    errorDialog?.dismiss()
                    errorDialog = AlertDialog.Builder(requireContext())
                        .setMessage(resources.getString(R.string.login_already_taken))
                        .setPositiveButton(resources.getString(ru.bravania.app.R.string.close), null)
                        .setCancelable(false)
                        .show()
                }
            }
        })
        observeEmailValidation()
        observePasswordValidation()
        observeRepeatValidation()
        observeCaptchaValidation()
    }

    override fun onPause() {
        super.onPause()
        // Only the error dialog is dismissed here; the progress and confirmation dialogs are left
        // as they are.
        errorDialog?.dismiss()
    }

    private fun observeEmailValidation() {
        viewModel.emailValidation.observe(viewLifecycleOwner, Observer {
            // A passing result maps to an empty string, and a failure maps to a message chosen by
            // its subtype.
            binding.emailInput.error = when (it) {
                is EmailValidationOk -> ""
                is EmailValidationFailed -> run {
                    // Every field observer requests focus on failure, so when several fields fail
                    // together the observer that runs last keeps the focus.
                    binding.emailInput.requestFocus()
                    when (it) {
                        is EmailValidationEmpty -> getString(R.string.error_email_empty)
                        is EmailValidationFormat -> getString(R.string.error_email_format)
                    }
                }
            }
        })
    }

    private fun observePasswordValidation() {
        viewModel.passwordValidation.observe(viewLifecycleOwner, Observer {
            binding.passwordInput.error = when (it) {
                is PasswordValidationOk -> ""
                is PasswordValidationFailed -> run {
                    binding.passwordInput.requestFocus()
                    when (it) {
                        is PasswordValidationEmpty -> getString(R.string.error_password_empty)
                        is PasswordValidationLength -> run {
                            // The length limits come from the validation result, so with min 6 and
                            // max 32 the resource string's two placeholders are filled with 6 and
                            // 32, in that order.
                            String.format(
                                getString(R.string.error_password_len),
                                it.min,
                                it.max
                            )
                        }
                    }
                }
            }
        })
    }

    private fun observeRepeatValidation() {
        viewModel.repeatValidation.observe(viewLifecycleOwner, Observer {
            binding.repeatPasswordInput.error = when (it) {
                is RepeatValidationOk -> ""
                is RepeatValidationFailed -> run {
                    binding.repeatPasswordInput.requestFocus()
                    when (it) {
                        is RepeatValidationEmpty -> getString(R.string.error_password_empty)
                        is RepeatValidationDiffer -> getString(R.string.error_repeat_differ)
                    }
                }
            }
        })
    }

    private fun observeCaptchaValidation() {
        viewModel.captchaCodeValidation.observe(viewLifecycleOwner, Observer {
            // Unlike the other fields, a captcha failure sets only the error text and does not
            // move focus; all four results are matched directly, with no shared failed branch.
            binding.captchaInput.error = when (it) {
                is CaptchaValidationOk -> ""
                is CaptchaValidationEmpty -> getString(R.string.error_captcha_empty)
                is CaptchaValidationWrongCredentials -> getString(R.string.error_captcha_wrong_credentials)
                is CaptchaValidationIncorrectCaptcha -> getString(R.string.error_captcha_invalid)
            }
        })
    }

}
