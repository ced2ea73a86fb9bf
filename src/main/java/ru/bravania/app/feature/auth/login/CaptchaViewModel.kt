/*
 * Holds the captcha screen's state as LiveData for the layout: the typed answer, its validation
 * result, the current captcha image and a progress flag. A confirm repeats the login with the
 * captcha sid and the answer. Its failures either move on to the confirm screen through the
 * navigator or replace the captcha and show a validation error. A refresh asks for a new captcha
 * for the current sid and swaps it in.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.feature.auth.captcha.Captcha
import ru.bravania.app.feature.auth.validation.CaptchaValidation
import ru.bravania.app.feature.auth.validation.CaptchaValidationEmpty
import ru.bravania.app.feature.auth.validation.CaptchaValidationIncorrectCaptcha
import ru.bravania.app.feature.auth.validation.CaptchaValidationOk
import ru.bravania.app.feature.auth.validation.CaptchaValidationWrongCredentials
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.CaptchaErrorException
import ru.bravania.sdk.auth.domain.exception.CaptchaException
import ru.bravania.sdk.auth.domain.exception.CaptchaIncorrectException
import ru.bravania.sdk.auth.domain.exception.CaptchaNeededException
import ru.bravania.sdk.auth.domain.exception.CaptchaWrongCredentialsException
import ru.bravania.sdk.auth.domain.exception.ConfirmCodeAlreadySentException
import ru.bravania.sdk.auth.domain.exception.ConfirmationNeededException

private const val TAG = "CaptchaViewModel"
private const val ID_LOGIN = 1
private const val ID_REFRESH = 2

/**
 * Repeats the login of [credentials] with the answer to the captcha that the server asked for.
 */
class CaptchaViewModel(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val credentials: Credentials,
    captcha: Captcha,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    val captchaCode = MutableLiveData<String>().apply { value = "" }

    val captchaCodeValidation = MutableLiveData<CaptchaValidation>().apply { value = CaptchaValidationOk }

    val captcha = MutableLiveData<Captcha>().apply { value = captcha }

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }

    val inProgress: LiveData<Boolean> = inProgressInternal

    /**
     * Has the shape of a text-change callback, but only the new text is used. It writes the text
     * only when it differs, so an equal value does not notify captchaCode observers again, and any
     * non-empty input clears a validation error that is showing.
     */
    fun onCaptchaCodeChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        val newCode = newValue.toString()
        if (captchaCode.value != newCode) captchaCode.value = newCode
        if (newCode.isNotEmpty() && captchaCodeValidation.value != CaptchaValidationOk) {
            captchaCodeValidation.value = CaptchaValidationOk
        }
    }

    fun onConfirmClick() {
        // The answer is trimmed, so input made only of spaces counts as empty and sends no
        // request.
        val code = captchaCode.value!!.trim()
        val sid = captcha.value!!.sid
        if (code.isEmpty()) {
            captchaCodeValidation.value = CaptchaValidationEmpty
            return
        }
        add(
            ID_LOGIN,
            authInteractor.login(credentials.username, credentials.password, sid, code)
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { SLog.d(TAG, "[login] completed") },
                    {
                        SLog.e(TAG, "[login] failed: %s", it)
                        // A needed confirmation and an already sent code both open the confirm
                        // screen with the phone, contact id and ttl from the error. Each captcha
                        // error shows the new captcha carried by the error, with a matching
                        // message. Any other error is only reported.
                        when (it) {
                            is ConfirmationNeededException -> navigator.navigateToConfirm(it.phone, it.contactId, it.ttl)
                            is ConfirmCodeAlreadySentException -> navigator.navigateToConfirm(it.phone, it.contactId, it.ttl)
                            is CaptchaWrongCredentialsException -> onCaptchaError(it, CaptchaValidationWrongCredentials)
                            is CaptchaIncorrectException -> onCaptchaError(it, CaptchaValidationIncorrectCaptcha)
                            is CaptchaErrorException -> onCaptchaError(it, CaptchaValidationIncorrectCaptcha)
                            is CaptchaNeededException -> onCaptchaError(it, CaptchaValidationIncorrectCaptcha)
                            else -> SLog.report(IllegalStateException("[CaptchaViewModel.login] unexpected error", it))
                        }
                    }
                )
        )
    }

    /**
     * Clears the answer before the request, since it belongs to the old image. On success the
     * validation is reset and the captcha replaced; on failure the old captcha stays and only a
     * log entry is made. This request sets no progress flag.
     */
    fun onUpdateCaptchaClick() {
        val sid = captcha.value!!.sid
        captchaCode.value = ""
        add(
            ID_REFRESH,
            authInteractor.refreshCaptcha(sid)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        SLog.v(TAG, "[refresh] succeed: %s", it)
                        captchaCodeValidation.value = CaptchaValidationOk
                        captcha.value = Captcha(it.uri, it.sid)
                    },
                    { SLog.e(TAG, "[refresh] failed: %s", it) }
                )
        )
    }

    /**
     * The error and the new image and sid are set before the answer is cleared. If the cleared
     * field then passes empty text to onCaptchaCodeChanged, the error stays, because only
     * non-empty input resets it.
     */
    private fun onCaptchaError(e: CaptchaException, validation: CaptchaValidation) {
        captchaCodeValidation.value = validation
        captcha.value = Captcha(e.captchaImg, e.captchaSid)
        captchaCode.value = ""
    }
}
