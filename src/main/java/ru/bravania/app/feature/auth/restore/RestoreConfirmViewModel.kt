/*
 * Drives the final step of a password restore. The view feeds text changes into captchaCode,
 * password and repeat, and onConfirmClick validates them locally before calling
 * authInteractor.restore with the code given at construction. Field validation states and the
 * current captcha are published as LiveData. Restore failures become field states, a new captcha,
 * navigation to another confirmation step, or an error event. Requests are handed to add under
 * fixed ids, and inProgress is true only while a confirm request runs.
 */
package ru.bravania.app.feature.auth.restore

import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.feature.auth.captcha.Captcha
import ru.bravania.app.feature.auth.validation.CaptchaValidation
import ru.bravania.app.feature.auth.validation.CaptchaValidationEmpty
import ru.bravania.app.feature.auth.validation.CaptchaValidationIncorrectCaptcha
import ru.bravania.app.feature.auth.validation.CaptchaValidationOk
import ru.bravania.app.feature.auth.validation.CaptchaValidationWrongCredentials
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
import ru.bravania.sdk.auth.domain.exception.WrongConfirmationCodeException

private const val TAG = "RestoreConfirmViewModel"

// Disposable slot ids passed to add()
private const val ID_CONFIRM = 1

private const val ID_REFRESH = 2

/**
 * Inclusive bounds on the trimmed password length; a 5- or 21-character password yields
 * PasswordValidationLength(6, 20).
 */
private const val PASS_LEN_MIN = 6

private const val PASS_LEN_MAX = 20

class RestoreConfirmViewModel(
        private val code: String,
        private val authInteractor: AuthInteractor,
        private val navigator: AuthFeatureNavigator,
        private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * These start as empty strings so that onConfirmClick can dereference them with !! before
     * anything is typed.
     */
    val captchaCode: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val password: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val repeat: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }

    /**
     * Validation states start as Ok, so no error shows until a confirm attempt or a failed request
     * sets one; typing a non-empty value puts the matching state back to Ok.
     */
    val captchaCodeValidation: MutableLiveData<CaptchaValidation> = MutableLiveData<CaptchaValidation>().apply { value = CaptchaValidationOk }
    val passwordValidation: MutableLiveData<PasswordValidation> = MutableLiveData<PasswordValidation>().apply { value = PasswordValidationOk }
    val repeatValidation: MutableLiveData<RepeatValidation> = MutableLiveData<RepeatValidation>().apply { value = RepeatValidationOk }

    /**
     * Carries failures that are not tied to one field: a wrong confirmation code or any exception
     * not matched in confirm.
     */
    val errors = SingleLiveEvent<Error>()

    /**
     * Has no value until a restore failure supplies a captcha; its sid is sent with confirm and
     * used by refresh.
     */
    val captcha = MutableLiveData<Captcha>()

    val inProgress = MutableLiveData<Boolean>().apply { value = false }

    fun onUpdateCaptchaClick() {
        SLog.d(TAG, "[onUpdateCaptchaClick] no args")
        captchaCode.value = ""
        // refresh reads captcha.value with !!, so this click needs a captcha already set by a
        // failed restore.
        refresh()
    }

    /**
     * The value is written only when the text differs, and a non-empty entry clears any captcha
     * error that is shown.
     */
    fun onCaptchaCodeChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val code = newValue.toString()
        SLog.d(TAG, "[onCaptchaCodeChanged] newCode: '%s'", code)
        if (captchaCode.value != code) captchaCode.value = code
        if (code.isNotEmpty() && captchaCodeValidation.value != CaptchaValidationOk) captchaCodeValidation.value = CaptchaValidationOk
    }

    /**
     * Same pattern as the captcha field: write on change, and clear a shown error once the text is
     * non-empty.
     */
    fun onPasswordChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val password = newValue.toString()
        if (this.password.value != password) this.password.value = password
        if (password.isNotEmpty() && passwordValidation.value != PasswordValidationOk) passwordValidation.value = PasswordValidationOk
    }

    fun onRepeatChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val repeat = newValue.toString()
        if (this.repeat.value != repeat) this.repeat.value = repeat
        if (repeat.isNotEmpty() && repeatValidation.value != RepeatValidationOk) repeatValidation.value = RepeatValidationOk
    }

    fun onConfirmClick() {
        // Values are trimmed before validation and sending, so "  abc123 " counts as six
        // characters.
        val password = password.value!!.trim()
        val repeat = repeat.value!!.trim()
        val captchaSid = captcha.value?.sid ?: ""
        val captchaCode = captchaCode.value!!.trim()
        SLog.d(TAG, "[onConfirmClick] password length: %d, repeat length: %d", password.length, repeat.length)
        // Checks run in order and only the first failure is set: password "abc" with an empty
        // repeat gives only RepeatValidationEmpty, and the length error appears once repeat is
        // filled.
        when {
            password.isEmpty() -> passwordValidation.value = PasswordValidationEmpty
            repeat.isEmpty() -> repeatValidation.value = RepeatValidationEmpty
            password.length < PASS_LEN_MIN || password.length > PASS_LEN_MAX -> passwordValidation.value = PasswordValidationLength(PASS_LEN_MIN, PASS_LEN_MAX)
            repeat != password -> repeatValidation.value = RepeatValidationDiffer
            // A captcha code is demanded only once a captcha sid exists; before that the sid is
            // sent as an empty string.
            captchaSid.isNotBlank() && captchaCode.isEmpty() -> captchaCodeValidation.value = CaptchaValidationEmpty
            else -> confirm(code, password, captchaSid, captchaCode)
        }
    }

    /**
     * Results are observed on uiScheduler, so the LiveData writes in the callbacks run there; the
     * only caller shown passes strings, not the null defaults.
     */
    private fun confirm(
            code: String,
            password: String,
            capSid: String? = null,
            capCode: String? = null
    ) = add(
            ID_CONFIRM,
            authInteractor.restore(code, password, capSid, capCode)
                    .observeOn(uiScheduler)
                    .doOnSubscribe { inProgress.value = true }
                    .doFinally { inProgress.value = false }
                    .subscribe({
                        SLog.d(TAG, "[confirm] completed")
                    }, { throwable ->
                        SLog.e(TAG, "[confirm] failed: %s", throwable)
                        // ConfirmationNeededException leads to another confirmation step with the
                        // phone, contact id and ttl it carries; the captcha exceptions replace the
                        // shown captcha and set the field state.
                        when (throwable) {
                            is ConfirmationNeededException -> navigator.navigateToConfirm(throwable.phone, throwable.contactId, throwable.ttl)
                            is CaptchaWrongCredentialsException -> {
                                // Unlike the other captcha cases, wrong credentials keep the typed
                                // captcha code instead of clearing it.
                                captchaCodeValidation.value = CaptchaValidationWrongCredentials
                                captcha.value = Captcha(throwable.captchaImg, throwable.captchaSid)
                            }
                            is CaptchaIncorrectException -> {
                                captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                                captcha.value = Captcha(throwable.captchaImg, throwable.captchaSid)
                                captchaCode.value = ""
                            }
                            is CaptchaErrorException -> {
                                captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                                captcha.value = Captcha(throwable.captchaImg, throwable.captchaSid)
                                captchaCode.value = ""
                            }
                            is CaptchaNeededException -> {
                                captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                                captcha.value = Captcha(throwable.captchaImg, throwable.captchaSid)
                                captchaCode.value = ""
                            }
                            is WrongConfirmationCodeException -> errors.value = Error.WRONG_CONFIRM_CODE
                            else -> {
                                // Anything unmatched is shown as UNEXPECTED and also passed to
                                // SLog.report.
                                errors.value = Error.UNEXPECTED
                                SLog.report(throwable)
                            }
                        }
                    })
    )

    private fun refresh() {
        // Throws if no captcha has been set yet.
        val sid = captcha.value!!.sid
        add(
                ID_REFRESH,
                authInteractor.refreshCaptcha(sid)
                        .observeOn(uiScheduler)
                        .doOnSubscribe { SLog.v(TAG, "[refresh] sid: %s", sid) }
                        .subscribe({ captcha ->
                            SLog.v(TAG, "[refresh] succeed: %s", captcha)
                            // The new captcha is built from the result's uri and sid, and the
                            // typed code is cleared because it belonged to the old image; a failed
                            // refresh is only logged and leaves the captcha unchanged.
                            this.captcha.value = Captcha(captcha.uri, captcha.sid)
                            captchaCode.value = ""
                        }, { throwable ->
                            SLog.e(TAG, "[refresh] failed: %s", throwable)
                        })
        )
    }
}
