/*
 * Runs the password-restore screen by inflating a data-bound layout, getting a RestoreViewModel
 * from the auth feature component's factory, and mirroring its LiveData streams onto the UI. A
 * progress flag opens or closes a progress dialog, a sent-email event shows an instructions
 * dialog, an error result shows an alert, captcha updates reload the image, and validation results
 * set or clear the input errors. The view model must exist before any observer is registered, so
 * all wiring happens in onActivityCreated after the binding has been inflated.
 */
package ru.bravania.app.feature.auth.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.databinding.FragmentRestoreBinding
import ru.bravania.app.feature.auth.getAuthFeatureComponent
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
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.of

private const val TAG = "RestoreFragment"

class RestoreFragment : NavFragment() {
    private lateinit var viewModelFactory: RestoreViewModelFactory
    private lateinit var viewModel: RestoreViewModel
    private lateinit var binding: FragmentRestoreBinding
    /**
     * Kept so a repeated emailSent event replaces the old dialog rather than stacking a second
     * one, and so onDestroyView can dismiss it; null while none is shown.
     */
    private var emailSentDialog: AlertDialog? = null


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_restore,
                container,
                false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new restore view component is built on every call, and only its view model factory is
        // kept.
        viewModelFactory = requireActivity().getAuthFeatureComponent().restoreViewComponent().build().viewModelFactory
        // The view model is assigned to the binding before the observers below start, so the
        // layout expressions see the same instance.
        viewModel = of(viewModelFactory, this).get(RestoreViewModel::class.java)
        binding.viewModel = viewModel
        with(binding) { toolbar.setupWithNavController(findNavController()) }
        viewModel.inProgress.observe(viewLifecycleOwner) { value ->
            SLog.d(TAG, "[observeInProgress] value: %s", value)
            // The same TAG is passed to open and close, so close finds the dialog that open added
            // to the child fragment manager.
            if (value == true) ProgressDialogFragment.open(childFragmentManager, tag = TAG)
            else ProgressDialogFragment.close(childFragmentManager, TAG)
        }
        viewModel.emailSent.observe(viewLifecycleOwner) {
            SLog.d(TAG, "[observeEmailSent] no args")
            KeyboardUtil.hideKeyboard(requireActivity(), requireView())
            emailSentDialog?.dismiss()
            // The message quotes the email text as it stands in emailView when the event arrives.
            // The dialog cannot be cancelled, so only the close button, which calls
            // onOnInstructionsRead, dismisses it.
            emailSentDialog = AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.restore_instructions, binding.emailView.text.toString()))
                .setPositiveButton(getString(ru.bravania.app.R.string.close)) { _, _ -> viewModel.onOnInstructionsRead() }
                .setCancelable(false)
                .show()
        }
        // Only ErrorResult.Error shows an alert, using its msg as the text. Any other result is
        // ignored.
        viewModel.errors.observe(viewLifecycleOwner) { errorResult ->
            if (errorResult is ErrorResult.Error) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.contact_not_found_title))
                    .setMessage(errorResult.msg)
                    .setPositiveButton(getString(ru.bravania.app.R.string.ok), null)
                    .show()
            }
        }
        viewModel.captcha.observe(viewLifecycleOwner) { captcha ->
            SLog.v(TAG, "[observeCaptchaUri] uri: %s", captcha)
            binding.captchaImageView.setImageURI(captcha.uri)
        }
        observeEmailValidation()
        observeCaptchaValidation()
    }

    override fun onDestroyView() {
        // The dialog is dismissed and the field cleared before super, so the dialog does not
        // outlive the view it was shown over.
        emailSentDialog?.dismiss()
        emailSentDialog = null
        super.onDestroyView()
    }

    private fun observeEmailValidation() {
        // Ok sets an empty error string, which clears the message. On a failure, focus moves to
        // the email input before the message is chosen. The inner when is used as a value, so it
        // must cover every subtype of EmailValidationFailed.
        viewModel.emailValidation.observe(viewLifecycleOwner) { value ->
            binding.restoreInput.error = when (value) {
                is EmailValidationOk -> ""
                is EmailValidationFailed -> {
                    binding.restoreInput.requestFocus()
                    when (value) {
                        is EmailValidationEmpty -> getString(R.string.error_email_empty)
                        is EmailValidationFormat -> getString(R.string.error_email_format)
                    }
                }
            }
        }
    }

    private fun observeCaptchaValidation() {
        // Each of the four results maps to one error text, and Ok clears it. Unlike email
        // validation, focus is not moved.
        viewModel.captchaCodeValidation.observe(viewLifecycleOwner) { result ->
            binding.captchaInput.error = when (result) {
                is CaptchaValidationOk -> ""
                is CaptchaValidationEmpty -> getString(R.string.error_captcha_empty)
                is CaptchaValidationWrongCredentials -> getString(R.string.error_captcha_wrong_credentials)
                is CaptchaValidationIncorrectCaptcha -> getString(R.string.error_captcha_invalid)
            }
        }
    }
}
