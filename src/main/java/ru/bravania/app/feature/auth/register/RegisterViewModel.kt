/*
 * Holds the state of an email registration form as LiveData fields that a view reads and writes,
 * checks the input when register is clicked, and sends it through AuthInteractor. Text-change
 * handlers copy each field in and clear that field's error once it becomes non-empty.
 * onRegisterClick runs ordered checks and either marks the first failing field or calls register.
 * The result of register sets registrationComplete, navigates to confirmation, swaps in a new
 * captcha or posts an error. The captcha LiveData is filled only from failed-registration or
 * refresh responses, and its sid decides whether a captcha code is required.
 */
package ru.bravania.app.feature.auth.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import javax.inject.Inject

import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.feature.auth.captcha.Captcha
import ru.bravania.app.feature.auth.validation.CaptchaValidation
import ru.bravania.app.feature.auth.validation.CaptchaValidationEmpty
import ru.bravania.app.feature.auth.validation.CaptchaValidationIncorrectCaptcha
import ru.bravania.app.feature.auth.validation.CaptchaValidationOk
import ru.bravania.app.feature.auth.validation.CaptchaValidationWrongCredentials
import ru.bravania.app.feature.auth.validation.EmailValidation
import ru.bravania.app.feature.auth.validation.EmailValidationEmpty
import ru.bravania.app.feature.auth.validation.EmailValidationFormat
import ru.bravania.app.feature.auth.validation.EmailValidationOk
import ru.bravania.app.feature.auth.validation.PasswordValidation
import ru.bravania.app.feature.auth.validation.PasswordValidationEmpty
import ru.bravania.app.feature.auth.validation.PasswordValidationLength
import ru.bravania.app.feature.auth.validation.PasswordValidationOk
import ru.bravania.app.feature.auth.validation.RepeatValidation
import ru.bravania.app.feature.auth.validation.RepeatValidationDiffer
import ru.bravania.app.feature.auth.validation.RepeatValidationEmpty
import ru.bravania.app.feature.auth.validation.RepeatValidationOk
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.CaptchaErrorException
import ru.bravania.sdk.auth.domain.exception.CaptchaIncorrectException
import ru.bravania.sdk.auth.domain.exception.CaptchaNeededException
import ru.bravania.sdk.auth.domain.exception.CaptchaWrongCredentialsException
import ru.bravania.sdk.auth.domain.exception.ConfirmationNeededException
import ru.bravania.sdk.auth.domain.exception.UserLoginTakenException

class RegisterViewModel @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    companion object {
        private const val TAG = "RegisterViewModel"
    }

    private val emailRegex = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    /**
     * These are the form inputs; init seeds each one with an empty string so onRegisterClick can
     * read them with !!.
     */
    val captchaCode = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val repeat = MutableLiveData<String>()
    /**
     * Written only inside this class and exposed read-only through registrationComplete.
     */
    private val registrationCompleteInternal = MutableLiveData<Boolean>()

    /**
     * Error state for each field; the Ok value means no error is shown for that field.
     */
    val captchaCodeValidation = MutableLiveData<CaptchaValidation>()
    val emailValidation = MutableLiveData<EmailValidation>()
    val passwordValidation = MutableLiveData<PasswordValidation>()
    val repeatValidation = MutableLiveData<RepeatValidation>()

    val inProgress = MutableLiveData<Boolean>()

    /**
     * Empty until a registration failure or a refresh supplies an image and sid; while it is
     * empty, onRegisterClick sends an empty sid and skips the captcha-code check.
     */
    val captcha = MutableLiveData<Captcha>()

    val registrationComplete: LiveData<Boolean> = registrationCompleteInternal

    val errors = SingleLiveEvent<RegisterErrors>()

    init {
        captchaCode.value = ""
        email.value = ""
        password.value = ""
        repeat.value = ""
        registrationCompleteInternal.value = false

        captchaCodeValidation.value = CaptchaValidationOk
        emailValidation.value = EmailValidationOk
        passwordValidation.value = PasswordValidationOk
        repeatValidation.value = RepeatValidationOk

        inProgress.value = false
    }

    /**
     * Clears the typed code before asking for a new captcha, so the old code is not kept next to
     * the new image.
     */
    fun onUpdateCaptchaClick() {
        SLog.d(TAG, "[onUpdateCaptchaClick] onUpdateCaptchaClick")
        captchaCode.value = ""
        refresh()
    }

    fun onCaptchaCodeChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newCode = newValue.toString()
        SLog.d(TAG, "[onCaptchaCodeChanged] newCode: '%s'", newCode)

        // Writing only on change keeps observers from being notified again with the same value;
        // the error is cleared only for non-empty input, so erasing the field keeps any error
        // already shown.
        if (captchaCode.value != newCode) captchaCode.value = newCode
        if (newCode.isNotEmpty() && captchaCodeValidation.value != CaptchaValidationOk) {
            captchaCodeValidation.value = CaptchaValidationOk
        }
    }

    fun onEmailChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newEmail = newValue.toString()

        if (email.value != newEmail) email.value = newEmail
        if (newEmail.isNotEmpty() && emailValidation.value != EmailValidationOk) {
            emailValidation.value = EmailValidationOk
        }
    }

    fun onPasswordChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newPassword = newValue.toString()

        if (password.value != newPassword) password.value = newPassword
        if (newPassword.isNotEmpty() && passwordValidation.value != PasswordValidationOk) {
            passwordValidation.value = PasswordValidationOk
        }
    }

    fun onRepeatChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newRepeat = newValue.toString()

        if (repeat.value != newRepeat) repeat.value = newRepeat
        if (newRepeat.isNotEmpty() && repeatValidation.value != RepeatValidationOk) {
            repeatValidation.value = RepeatValidationOk
        }
    }

    fun onRegisterClick() {
        // Values are trimmed, so "  secret1  " counts as 7 characters in the length check and is
        // sent without the spaces.
        val currentEmail = email.value!!.trim()
        val currentPassword = password.value!!.trim()
        val currentRepeat = repeat.value!!.trim()
        val currentSid = captcha.value?.sid ?: ""
        val currentCode = captchaCode.value!!.trim()

        SLog.d(TAG, "[onRegisterClick] email: '%s''", currentEmail)

        // Branches are checked in order and only the first failing one is flagged. For example,
        // password "abc" with an empty repeat yields RepeatValidationEmpty, not a length error,
        // and nothing is sent.
        when {
            currentEmail.isEmpty() ->
                emailValidation.value = EmailValidationEmpty
            currentEmail.matches(emailRegex) == false ->
                emailValidation.value = EmailValidationFormat
            currentPassword.isEmpty() ->
                passwordValidation.value = PasswordValidationEmpty
            currentRepeat.isEmpty() ->
                repeatValidation.value = RepeatValidationEmpty
            // Both bounds are inclusive: 5 characters fail, 6 and 20 pass, and 21 fail.
            currentPassword.length !in 6..20 ->
                passwordValidation.value = PasswordValidationLength(6, 20)
            currentRepeat != currentPassword ->
                repeatValidation.value = RepeatValidationDiffer
            // A code is required only once a captcha sid is known.
            currentSid.isNotBlank() && currentCode.isEmpty() ->
                captchaCodeValidation.value = CaptchaValidationEmpty
            else ->
                register(currentEmail, currentPassword, currentSid, currentCode)
        }
    }

    /**
     * observeOn delivers results on uiScheduler, so the LiveData writes happen there; inProgress
     * turns true on subscribe and goes back to false through doFinally after either success or
     * error.
     */
    private fun register(email: String, password: String, sid: String, code: String) {
        add(
            1,
            authInteractor.registerByEmail(email, password, sid, code)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgress.value = true }
                .doFinally { inProgress.value = false }
                .subscribe({
                    SLog.d(TAG, "[register] completed")
                    registrationCompleteInternal.value = true
                }, {
                    SLog.e(TAG, "[register] failed: %s", it)
                    registrationCompleteInternal.value = false

                    // Every captcha failure replaces the captcha with the image and sid carried by
                    // the exception. The wrong-credentials case keeps the typed code and the
                    // others clear it. Exceptions not listed here are only logged.
                    when (it) {
                        is ConfirmationNeededException ->
                            navigator.navigateToConfirm(it.phone, it.contactId, it.ttl)
                        is CaptchaWrongCredentialsException -> {
                            captchaCodeValidation.value = CaptchaValidationWrongCredentials
                            captcha.value = Captcha(it.captchaImg, it.captchaSid)
                        }
                        is CaptchaIncorrectException -> {
                            captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                            captcha.value = Captcha(it.captchaImg, it.captchaSid)
                            captchaCode.value = ""
                        }
                        is CaptchaErrorException -> {
                            captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                            captcha.value = Captcha(it.captchaImg, it.captchaSid)
                            captchaCode.value = ""
                        }
                        is CaptchaNeededException -> {
                            captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                            captcha.value = Captcha(it.captchaImg, it.captchaSid)
                            captchaCode.value = ""
                        }
                        is UserLoginTakenException -> {
                            errors.value = RegisterErrors.LOGIN_HAS_ALREADY_TAKEN
                        }
                    }
                })
        )
    }

    fun onConfirmationClose() {
        navigator.navigateUp()
    }

    /**
     * A captcha must already be set, because its sid is read with !!. On success the new image and
     * sid replace the old ones and the code is cleared; a failure is only logged and keeps the
     * current captcha.
     */
    private fun refresh() {
        val sid = captcha.value!!.sid
        add(
            2,
            authInteractor.refreshCaptcha(sid)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v(TAG, "[refresh] sid: %s", sid) }
                .subscribe({
                    SLog.v(TAG, "[refresh] succeed: %s", it)
                    captcha.value = Captcha(it.uri, it.sid)
                    captchaCode.value = ""
                }, {
                    SLog.e(TAG, "[refresh] failed: %s", it)
                })
        )
    }

}
