/*
 * Turns a PasswordValidation value into the error text of a Material TextInputLayout. Each known
 * failure becomes a string resource, and any other value becomes an empty string. Through the
 * "passwordErrorMessage" attribute, a layout can bind a field's validation state straight to its
 * input layout.
 */
package ru.bravania.app.feature.profile.password

import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.app.feature.profile.R

@BindingAdapter("passwordErrorMessage")
fun setPasswordErrorMessage(view: TextInputLayout, validation: PasswordValidation) {
    view.error = when (validation) {
        is PasswordValidationEmpty -> view.context.getString(R.string.password_is_blank)
        is PasswordValidationNotMatch -> view.context.getString(R.string.old_and_new_password_not_match)
        is PasswordValidationInvalidLength -> view.context.getString(
            R.string.password_invalid_lenght
        ).let { String.format(it, validation.minValue, validation.maxValue) }
        is PasswordValidationMustContainDigit -> view.context.getString(R.string.password_must_contain_digit)
        is PasswordValidationMustContainLetter -> view.context.getString(R.string.password_must_contain_letter)
        is PasswordValidationMustContainUpperLowerCase -> view.context.getString(R.string.password_must_contain_upper_lower_case)
        is InvalidCurrentPassword -> view.context.getString(R.string.profile_invalid_current_password)
        else -> ""
    }
}
