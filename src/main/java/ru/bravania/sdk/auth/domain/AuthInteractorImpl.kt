/*
 * Wraps an AuthRepository so that authentication results reach one shared state stream. At
 * construction, observeState subscribes to the repository's last stored value followed by its live
 * events. Commands that yield an Authentication also push it through publish, which drops values
 * equal to the current one. Most calls switch to the injected scheduler before their side effects
 * run, and each call logs its failure while still passing it to the caller.
 */
package ru.bravania.sdk.auth.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.Captcha
import ru.bravania.sdk.auth.domain.model.OneTimePassword
import ru.bravania.sdk.auth.domain.model.SourceRemoteImpl
import ru.bravania.sdk.auth.domain.model.SourceRemoteValidated

internal class AuthInteractorImpl(
    private val repository: AuthRepository,
    private val scheduler: Scheduler
) : AuthInteractor {

    /**
     * Holds the latest published Authentication. It stays empty until the first publish; after
     * that, new subscribers get the current value immediately.
     */
    private val stateSubject: BehaviorSubject<Authentication> = BehaviorSubject.create()
    /**
     * Starts the repository subscription once, while the property is initialised. The subject is
     * exposed as a Flowable that keeps only the newest value when a subscriber falls behind.
     */
    override val state: Flowable<Authentication> = with(stateSubject) {
        observeState()
        toFlowable(BackpressureStrategy.LATEST)
    }

    override fun registerByEmail(
        email: String,
        password: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable =
        repository.registerByEmail(email, password, captchaSid, captchaCode)
            .observeOn(scheduler)
            .doOnError { SLog.e(TAG, "#registerByEmail; failed: %s", it) }

    override fun confirmRegistration(
        code: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable =
        repository.confirmRegistration(code, captchaSid, captchaCode)
            .observeOn(scheduler)
            .doOnSuccess(::publish)
            .doOnError { SLog.e(TAG, "#login; failed: %s", it) }
            .ignoreElement()

    override fun forget(
        contact: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable =
        repository.forget(contact, captchaSid, captchaCode)
            .observeOn(scheduler)
            .doOnError { SLog.e(TAG, "#forget; failed: %s", it) }

    override fun restore(
        code: String,
        password: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable =
        repository.restore(code, password, captchaSid, captchaCode)
            .observeOn(scheduler)
            .doOnSuccess(::publish)
            .doOnError { SLog.e(TAG, "#restore; failed: %s", it) }
            .ignoreElement()

    /**
     * Before publishing, replaces a remote Authenticated result with one flagged by the strength
     * of the password just entered; the password is used only to compute that flag.
     */
    override fun login(
        username: String,
        password: String,
        captchaSid: String?,
        captchaCode: String?
    ): Completable =
        repository.login(username, password, captchaSid, captchaCode)
            .observeOn(scheduler)
            .doOnSuccess { publish(it.validate(password)) }
            .doOnError { SLog.e(TAG, "#login; failed: %s", it) }
            .ignoreElement()

    /**
     * Has no observeOn, so the captcha arrives on whatever thread the repository emits on;
     * generateOtp behaves the same way.
     */
    override fun refreshCaptcha(captchaSid: String): Single<Captcha> =
        repository.refreshCaptcha(captchaSid)
            .doOnError { SLog.e(TAG, "#refreshCaptcha; failed: %s", it) }

    /**
     * Logs the error before switching to the scheduler, so the log runs on the repository's thread
     * while the caller is notified on the scheduler.
     */
    override fun sendCode(): Completable =
        repository.sendCode()
            .doOnError { SLog.e(TAG, "#sendCode; failed: %s", it) }
            .observeOn(scheduler)

    override fun sendCode(contactId: Long): Completable =
        repository.sendCode(contactId)
            .doOnError { SLog.e(TAG, "#sendCode[%s]; failed: %s", contactId, it) }
            .observeOn(scheduler)

    override fun confirmCode(code: String): Completable =
        repository.confirmCode(code)
            .observeOn(scheduler)
            .doOnSuccess(::publish)
            .doOnError { SLog.e(TAG, "#confirmCode; failed: %s", it) }
            .ignoreElement()

    override fun confirmCode(contactId: Long, code: String): Completable =
        repository.confirmCode(contactId, code)
            .observeOn(scheduler)
            .doOnSuccess(::publish)
            .doOnError { SLog.e(TAG, "#confirmCode[%s]; failed: %s", contactId, it) }
            .ignoreElement()

    override fun generateOtp(): Single<OneTimePassword> =
        repository.generateOtp()
            .doOnError { SLog.e(TAG, "#generateOtp; failed: %s", it) }

    override fun loginWithOtp(otp: String): Completable =
        repository.loginWithOtp(otp)
            .observeOn(scheduler)
            .doOnSuccess(::publish)
            .doOnError { SLog.e(TAG, "#loginWithOtp; failed: %s", it) }
            .ignoreElement()

    override fun logout(): Completable =
        repository.logout()
            .observeOn(scheduler)
            .doOnSuccess(::publish)
            .doOnError { SLog.e(TAG, "#logout; failed: %s", it) }
            .ignoreElement()

    // Feeds the last stored authentication followed by repository events into the state subject.
    private fun observeState() {
        // Emits last first and subscribes to events only after last succeeds. If last fails, the
        // error is only logged and events are never subscribed.
        repository.last.toFlowable()
            .concatWith(repository.events)
            .observeOn(scheduler)
            .doOnNext { SLog.i(TAG, "#getState; emitted: %s", it) }
            .subscribe(
                ::publish,
                { SLog.e(TAG, "#getState; failed: %s", it) }
            )
    }

    /**
     * Compares by equals with the current value. The first call always publishes because the
     * subject starts empty. Two equal logout results publish once and log a duplicate warning.
     */
    private fun publish(authentication: Authentication) {
        val prev = stateSubject.value
        when {
            prev == authentication ->
                SLog.w(TAG, "#publish; skip duplicate: %s", authentication)

            else -> {
                SLog.i(TAG, "#publish; %s => %s", prev, authentication)
                stateSubject.onNext(authentication)
            }
        }
    }

    private companion object {
        private const val TAG = "AuthInteractor"
    }
}

private const val TAG = "AuthInteractor"

/**
 * Only an Authenticated value whose source is SourceRemoteImpl is rewritten, to
 * SourceRemoteValidated carrying the weak-password flag and its slidHasEmail; any other value is
 * returned unchanged.
 */
private fun Authentication.validate(password: String): Authentication {
    return if (this is Authenticated && source is SourceRemoteImpl) {
        copy(
                source = SourceRemoteValidated(
                        weakPassword = !password.isStrongPassword(),
                        hasEmail = slidHasEmail
                )
        )
    } else {
        this
    }
}

private const val MIN_PASSWORD_LENGTH = 8
private const val MAX_PASSWORD_LENGTH = 20
private val DIGIT_PATTERN = "^(?=.*\\d).+$".toRegex()
private val LETTERS_PATTERN = "^(?=.*[a-zA-Z]).+$".toRegex()
private val LETTER_REGISTER_PATTERN = "((?=.*[a-z])(?=.*[A-Z]).{8,20})".toRegex()

/**
 * A password is strong only if its length is 8 to 19, since until excludes 20, and it holds a
 * digit plus both a lower- and an upper-case Latin letter. Example: Abcdefg1 passes; abcdefg1
 * fails, lacking an upper-case letter.
 */
private fun String.isStrongPassword(): Boolean {
    return length > 0
            && length in MIN_PASSWORD_LENGTH until MAX_PASSWORD_LENGTH
            && contains(DIGIT_PATTERN)
            && contains(LETTERS_PATTERN)
            && contains(LETTER_REGISTER_PATTERN)
}
