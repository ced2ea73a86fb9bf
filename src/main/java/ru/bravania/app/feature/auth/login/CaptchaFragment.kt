/*
 * Shows a captcha image and collects its code, using a CaptchaViewModel built from the username,
 * password, captcha URI and sid passed as navigation arguments. onViewCreated builds the view
 * model through the auth feature component and wires the views to it by hand. It then observes the
 * view model's LiveData: the captcha image, the code text, the validation result shown as the
 * input error, and a progress flag that opens or closes a progress dialog. Edits and the refresh
 * and confirm buttons only call into the view model, and what they change comes back through these
 * observers.
 */
package ru.bravania.app.feature.auth.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.captcha.Captcha
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.feature.auth.validation.CaptchaValidationEmpty
import ru.bravania.app.feature.auth.validation.CaptchaValidationIncorrectCaptcha
import ru.bravania.app.feature.auth.validation.CaptchaValidationOk
import ru.bravania.app.feature.auth.validation.CaptchaValidationWrongCredentials
import ru.bravania.app.navigation.NavFragment
import ru.bravania.lib.std.mvvm.of

/**
 * The progress dialog is opened and closed in the child fragment manager under this tag, so both
 * calls must use the same value.
 */
private const val TAG = "CaptchaFragment"

/**
 * Asks for the captcha that the server wants before it accepts the login.
 */
class CaptchaFragment : NavFragment() {

    /**
     * Read lazily from the fragment arguments; reading fails if username, password, uri or sid is
     * missing or null.
     */
    private val args: CaptchaFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CaptchaViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_captcha, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each onViewCreated builds a new view component from the arguments, and its factory is
        // then asked for a CaptchaViewModel.
        val viewModelFactory = requireActivity().getAuthFeatureComponent().captchaViewComponent()
            .credentials(Credentials(args.username, args.password))
            .captcha(Captcha(args.uri, args.sid))
            .build()
            .viewModelFactory
        viewModel = viewModelFactory.of(this).get(CaptchaViewModel::class.java)

        // requireViewById throws if an id is absent from fragment_captcha, so a layout change
        // fails at once instead of later.
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setupWithNavController(findNavController())
        val imageView = ViewCompat.requireViewById<SimpleDraweeView>(view, R.id.captchaImageView)
        val input = ViewCompat.requireViewById<TextInputLayout>(view, R.id.captchaInput)
        val code = ViewCompat.requireViewById<TextInputEditText>(view, R.id.captchaCode)
        // Only onTextChanged is forwarded; the other two callbacks do nothing.
        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                viewModel.onCaptchaCodeChanged(s, start, before, count)
            override fun afterTextChanged(s: Editable) = Unit
        })
        ViewCompat.requireViewById<View>(view, R.id.captchaUpdateBtn).setOnClickListener { viewModel.onUpdateCaptchaClick() }
        ViewCompat.requireViewById<View>(view, R.id.confirmCaptcha).setOnClickListener { viewModel.onConfirmClick() }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not doubled
        // when the view is recreated.
        viewModel.captcha.observe(viewLifecycleOwner) { imageView.setImageURI(it.uri) }
        viewModel.captchaCode.observe(viewLifecycleOwner) {
            // The text is set only when it differs. An edit that the view model echoes back
            // therefore does not reset the text and cursor or loop through the watcher.
            if (code.text?.toString() != it) code.setText(it)
        }
        viewModel.captchaCodeValidation.observe(viewLifecycleOwner) {
            // An Ok result clears the error with an empty string. The when is used as a value, so
            // it must cover every validation subtype.
            input.error = when (it) {
                is CaptchaValidationOk -> ""
                is CaptchaValidationEmpty -> getString(R.string.error_captcha_empty)
                is CaptchaValidationWrongCredentials -> getString(R.string.error_captcha_wrong_credentials)
                is CaptchaValidationIncorrectCaptcha -> getString(R.string.error_captcha_invalid)
            }
        }
        viewModel.inProgress.observe(viewLifecycleOwner) {
            // it == true treats a null value like false and closes the dialog.
            if (it == true) {
                ProgressDialogFragment.open(childFragmentManager, tag = TAG)
            } else {
                ProgressDialogFragment.close(childFragmentManager, TAG)
            }
        }
    }
}
