/*
 * Data-binding adapter for the otpErrorMessage attribute. It turns an OtpValidation into the error
 * text of a TextInputLayout, using a localized message for each of the three handled cases.
 */
package ru.bravania.app.feature.auth.login

import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.validation.OtpValidation
import ru.bravania.app.feature.auth.validation.OtpValidationEmpty
import ru.bravania.app.feature.auth.validation.OtpValidationIncorrectPassword
import ru.bravania.app.feature.auth.validation.OtpValidationUnexpected

@BindingAdapter("otpErrorMessage")
fun setOtpErrorMessage(view: TextInputLayout, validation: OtpValidation) {
    // Any OtpValidation not matched by the three branches falls to else and sets an empty error
    // string.
    view.error = when (validation) {
        is OtpValidationEmpty -> view.context.getString(R.string.error_otp_empty)
        is OtpValidationIncorrectPassword -> view.context.getString(R.string.incorrect_otp)
        is OtpValidationUnexpected -> view.context.getString(R.string.unexpected_error)
        else -> ""
    }
}
