/*
 * Drives the password-restore screen by holding the email and captcha inputs as LiveData, checking
 * them when restore is tapped, and calling AuthInteractor.forget. Text-change callbacks store the
 * typed values and clear earlier errors. onRestoreClick reads the trimmed values and stops at the
 * first failed check. Otherwise restore runs the request, observed on uiScheduler, and turns each
 * known failure into validation state, a new captcha, navigation to confirmation or an error
 * event. The captcha is set only from those failures or from refresh, and its sid is sent with the
 * next restore or refresh.
 */
package ru.bravania.app.feature.auth.restore

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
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
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.CaptchaErrorException
import ru.bravania.sdk.auth.domain.exception.CaptchaIncorrectException
import ru.bravania.sdk.auth.domain.exception.CaptchaNeededException
import ru.bravania.sdk.auth.domain.exception.CaptchaWrongCredentialsException
import ru.bravania.sdk.auth.domain.exception.ConfirmationNeededException
import ru.bravania.sdk.auth.domain.exception.ContactNotFoundOrNotConfirmedException

class RestoreViewModel @Inject internal constructor(private val authInteractor: AuthInteractor,
                                                private val navigator: AuthFeatureNavigator,
                                                private val uiScheduler: Scheduler) : BaseViewModel() {

    private val emailRegex = Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    // data

    val captchaCode: MutableLiveData<String> = MutableLiveData()
    val email: MutableLiveData<String> = MutableLiveData()

    /**
     * Error states the view shows under each field; the change callbacks reset them to Ok once the
     * user edits.
     */
    val captchaCodeValidation: MutableLiveData<CaptchaValidation> = MutableLiveData()
    val emailValidation: MutableLiveData<EmailValidation> = MutableLiveData()

    /**
     * Stays null until a failed restore or a refresh supplies one; a non-blank sid makes the
     * captcha code mandatory in onRestoreClick.
     */
    val captcha: MutableLiveData<Captcha> = MutableLiveData<Captcha>()

    val inProgress: MutableLiveData<Boolean> = MutableLiveData()

    val emailSent = SingleLiveEvent<Unit>()
    val errors = SingleLiveEvent<ErrorResult>()

    /**
     * Seeds both text fields with empty strings so the non-null reads in onRestoreClick succeed
     * before any typing, and starts with no errors and no progress.
     */
    init {
        captchaCode.value = ""
        email.value = ""
        captchaCodeValidation.value = CaptchaValidationOk
        emailValidation.value = EmailValidationOk
        inProgress.value = false
    }

    // public

    fun onOnInstructionsRead() {
        navigator.navigateUp()
    }

    fun onUpdateCaptchaClick()  {
        SLog.d("RestoreViewModel", "[onUpdateCaptchaClick] no args")
        captchaCode.value = ""
        refresh()
    }

    /**
     * The equality check skips rewriting a value that already matches, so observers bound to
     * captchaCode are not notified again with the same text.
     */
    fun onCaptchaCodeChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newCode = newValue.toString()
        SLog.d("RestoreViewModel", "[onCaptchaCodeChanged] newCode: '%s'", newCode)
        if (captchaCode.value != newCode) {
            captchaCode.value = newCode
        }
        // An error is cleared only after something is typed; emptying the field keeps the current
        // error.
        if (newCode.isNotEmpty() && captchaCodeValidation.value != CaptchaValidationOk) {
            captchaCodeValidation.value = CaptchaValidationOk
        }
    }

    fun onEmailChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        SLog.w("RestoreViewModel", "[onRestoreEmailChanged] %s", newValue)
        val newEmail = newValue.toString()
        if (email.value != newEmail) {
            email.value = newEmail
        }
        // Unlike the captcha field, any edit, even one that empties the field, clears the email
        // error.
        if (emailValidation.value != EmailValidationOk) {
            emailValidation.value = EmailValidationOk
        }
    }

    fun onRestoreClick() {
        val email = email.value!!.trim()
        // An empty sid means no captcha has been issued, so the captcha-code check below is
        // skipped.
        val captchaSid = captcha.value?.sid ?: ""
        val captchaCode = captchaCode.value!!.trim()
        SLog.d("RestoreViewModel", "[onRestoreClick] email: '%s'", email)
        // Checks run in order and stop at the first failure; for example, email "a@b" with a
        // captcha shown and an empty code reports only EmailValidationFormat.
        if (email.isEmpty()) {
            emailValidation.value = EmailValidationEmpty
            return
        } else if (!emailRegex.matches(email)) {
            emailValidation.value = EmailValidationFormat
            return
        } else if (captchaSid.isNotBlank() && captchaCode.isEmpty()) {
            captchaCodeValidation.value = CaptchaValidationEmpty
            return
        }
        restore(email, captchaSid, captchaCode)
    }

    // private

    private fun restore(email: String, captchaSid: String? = null, code: String? = null) {
        // inProgress is set true when the request is subscribed and set false by doFinally, after
        // either success or error.
        add(1, authInteractor
                .forget(email, captchaSid, code)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgress.value = true }
                .doFinally { inProgress.value = false }
                .subscribe(Action {
                    SLog.d("RestoreViewModel", "[restore] completed")
                    emailSent.value = Unit
                }, Consumer { e: Throwable ->
                    SLog.e("RestoreViewModel", "[restore] failed: %s", e)
                    // Confirmation moves to the confirm screen with phone, contact id and ttl.
                    // Wrong credentials keep the typed code. Incorrect-captcha and captcha-error
                    // failures clear it. Captcha-needed leaves validation at Ok, because no answer
                    // was judged wrong yet. Any other exception is only logged.
                    if (e is ConfirmationNeededException) {
                        navigator.navigateToConfirm(e.phone, e.contactId, e.ttl)
                    } else if (e is CaptchaWrongCredentialsException) {
                        captchaCodeValidation.value = CaptchaValidationWrongCredentials
                        captcha.value = Captcha(e.captchaImg, e.captchaSid)
                    } else if (e is CaptchaIncorrectException) {
                        captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                        captcha.value = Captcha(e.captchaImg, e.captchaSid)
                        captchaCode.value = ""
                    } else if (e is CaptchaErrorException) {
                        captchaCodeValidation.value = CaptchaValidationIncorrectCaptcha
                        captcha.value = Captcha(e.captchaImg, e.captchaSid)
                        captchaCode.value = ""
                    } else if (e is CaptchaNeededException) {
                        captchaCodeValidation.value = CaptchaValidationOk
                        captcha.value = Captcha(e.captchaImg, e.captchaSid)
                        captchaCode.value = ""
                    } else if (e is ContactNotFoundOrNotConfirmedException) {
                        errors.value = ErrorResult.Error(ru.bravania.app.feature.auth.R.string.contact_not_found)
                    }
                }))
    }

    private fun refresh() {
        // Sends the current sid for a new captcha; success replaces image and sid and clears code
        // and error, while failure is only logged and leaves the old captcha in place.
        val sid = captcha.value!!.sid
        add(2, authInteractor
                .refreshCaptcha(sid)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.v("RestoreViewModel", "[refresh] sid: %s", sid) }
                .subscribe(Consumer { newCaptcha ->
                    SLog.v("RestoreViewModel", "[refresh] succeed: %s", newCaptcha)
                    captchaCodeValidation.value = CaptchaValidationOk
                    captcha.value = Captcha(newCaptcha.uri, newCaptcha.sid)
                    captchaCode.value = ""
                }, Consumer { e: Throwable -> SLog.e("RestoreViewModel", "[refresh] failed: %s", e) })
        )
    }

}
