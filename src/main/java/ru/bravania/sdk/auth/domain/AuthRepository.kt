/*
 * Declares the data source that AuthInteractorImpl drives. Calls that change the session return
 * the resulting Authentication as a Single, while sendCode, registerByEmail and forget only
 * complete.
 */
package ru.bravania.sdk.auth.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.Captcha
import ru.bravania.sdk.auth.domain.model.OneTimePassword

interface AuthRepository {

    /**
     * Live authentication changes; AuthInteractorImpl subscribes to this only after last has
     * emitted.
     */
    val events: Flowable<Authentication>

    /**
     * The stored authentication, emitted once as the first state value before events.
     */
    val last: Single<Authentication>

    fun loginWithOtp(otp: String): Single<Authentication>

    fun logout(): Single<Authentication>

    fun login(username: String, password: String, captchaSid: String? = null, captchaCode: String? = null): Single<Authentication>

    fun refreshCaptcha(captchaSid: String): Single<Captcha>

    /**
     * Генерация одноразового пароля
     */
    fun generateOtp(): Single<OneTimePassword>

    fun sendCode(): Completable

    fun sendCode(contactId: Long): Completable

    fun confirmCode(code: String): Single<Authentication>

    fun confirmCode(contactId: Long, code: String): Single<Authentication>

    fun registerByEmail(email: String, password: String, captchaSid: String?, captchaCode: String?): Completable

    fun confirmRegistration(code: String, captchaSid: String?, captchaCode: String?): Single<Authentication>

    fun forget(contact: String, captchaSid: String?, captchaCode: String?): Completable

    fun restore(code: String, password: String, captchaSid: String?, captchaCode: String?): Single<Authentication>

}
