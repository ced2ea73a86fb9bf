/*
 * Turns a field's check result or code error into the error text of a TextInputLayout, with one
 * data binding adapter for each kind of field. Each adapter picks a string resource by state and
 * assigns it to view.error, where null removes the message. FragmentAddPhoneBindingImpl calls the
 * phone adapter on every rebind pass with the current value of the view model's validation
 * LiveData. That value is null while there is no view model or no value.
 */
package ru.bravania.app.feature.profile.contacts

import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.contacts.exception.CodeExpiredError
import ru.bravania.app.feature.profile.contacts.exception.EmptyFieldError
import ru.bravania.app.feature.profile.contacts.exception.None
import ru.bravania.app.feature.profile.contacts.exception.SmsError
import ru.bravania.app.feature.profile.contacts.exception.UndefinedError
import ru.bravania.app.feature.profile.contacts.exception.UnknownHostError
import ru.bravania.app.feature.profile.contacts.exception.WrongConfirmCodeError
import ru.bravania.app.feature.profile.contacts.validation.EmailValidation
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationAlreadyTaken
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationEmpty
import ru.bravania.app.feature.profile.contacts.validation.EmailValidationFormat
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidation
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationAlreadyTaken
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationEmpty
import ru.bravania.app.feature.profile.contacts.validation.PhoneValidationFormat

/**
 * The field's error text for each state; an accepted (or not yet checked) value clears it.
 */
@BindingAdapter("phoneErrorMessage")
fun setPhoneErrorMessage(view: TextInputLayout, validation: PhoneValidation?) {
    val context = view.context
    view.error = when (validation) {
        // An empty field shows the phone_hint text as its error.
        PhoneValidationEmpty -> context.getString(R.string.phone_hint)
        PhoneValidationFormat -> context.getString(R.string.contact_incorrect_phone)
        PhoneValidationAlreadyTaken -> context.getString(R.string.phone_already_taken)
        else -> null
    }
}

@BindingAdapter("emailErrorMessage")
fun setEmailErrorMessage(view: TextInputLayout, validation: EmailValidation?) {
    val context = view.context
    view.error = when (validation) {
        // Has the same shape as the phone adapter but uses the e-mail strings; EmailValidationOk,
        // null or any unlisted state clears the error.
        EmailValidationEmpty -> context.getString(R.string.email_hint)
        EmailValidationFormat -> context.getString(R.string.contact_incorrect_email)
        EmailValidationAlreadyTaken -> context.getString(R.string.email_already_taken)
        else -> null
    }
}

@BindingAdapter("smsErrorMessage")
fun setSmsErrorMessage(view: TextInputLayout, error: SmsError?) {
    val context = view.context
    // Unlike the two adapters above, this when has no else branch, so it must cover every SmsError
    // case, and a new subtype needs a branch here before the code builds. An UndefinedError shows
    // its own message, or general_sms_error when that message is null.
    view.error = when (error) {
        null, None -> null
        EmptyFieldError -> context.getString(R.string.enter_code_from_sms)
        WrongConfirmCodeError -> context.getString(R.string.incorrect_code)
        CodeExpiredError -> context.getString(R.string.code_expired_sms)
        // This string lives in the app module's R, not in the feature R imported above, hence the
        // full name.
        UnknownHostError -> context.getString(ru.bravania.app.R.string.error_connection)
        is UndefinedError -> error.message ?: context.getString(R.string.general_sms_error)
    }
}
