package ru.bravania.sdk.auth.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.Captcha
import ru.bravania.sdk.auth.domain.model.OneTimePassword

/**
 * Авторизация представляет собой единый пользовательский поток для всех вариантов
 * аутентификации в зависимости от входных параметров.
 */
interface AuthInteractor {

    /**
     * Получение текущего состояния авторизации.
     */
    val state: Flowable<Authentication>

    /**
     * Выйти из текущей сессии.
     */
    fun logout(): Completable

    /**
     * Authentication by username and password. captchaSid and captchaCode default to null, so a
     * call without a captcha needs only the first two arguments.
     */
    fun login(username: String, password: String, captchaSid: String? = null, captchaCode: String? = null): Completable

    /**
     * Аутентификация по одноразовому паролю
     */
    fun loginWithOtp(otp: String): Completable

    /**
     * Returns a new Captcha for the given captchaSid.
     */
    fun refreshCaptcha(captchaSid: String): Single<Captcha>

    /**
     * Генерация одноразового пароля
     *
     * @return код одноразового пароля
     */
    fun generateOtp(): Single<OneTimePassword>

    /**
     * Повторно отправить код подтверждения СЛИД на текущий контакт.
     */
    fun sendCode(): Completable

    /**
     * Повторно отправить код подтверждения СЛИД на выбранный контакт.
     */
    fun sendCode(contactId: Long): Completable

    /**
     * Подтвердить введенный код СЛИД.
     */
    fun confirmCode(code: String): Completable

    /**
     * Подтвердить введенный код СЛИД.
     */
    fun confirmCode(contactId: Long, code: String): Completable

    /**
     * Зарегистрировать нового пользователя с помощью email.
     */
    fun registerByEmail(email: String, password: String, captchaSid: String?, captchaCode: String?): Completable

    /**
     * Confirms registration with the received code; unlike login, captcha arguments are required
     * here.
     */
    fun confirmRegistration(code: String, captchaSid: String?, captchaCode: String?): Completable

    /**
     * Captcha arguments are required, not optional as in login.
     */
    fun forget(contact: String, captchaSid: String?, captchaCode: String?): Completable

    /**
     * Takes the code and a password; captcha arguments are required.
     */
    fun restore(code: String, password: String, captchaSid: String?, captchaCode: String?): Completable

}
