/*
 * Serves the login flow from SlidDataHolder: OTP retrieval, credential login, logout and token
 * checks succeed with holder data, while OTP login and contact-code steps throw SlidDemoException
 * when called. The successful paths wrap their work in Single.fromCallable, so the holder is read
 * and the log line is written only when something subscribes.
 */
package ru.bravania.lib.slid.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.api.SlidLoginService
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.OtpResponse
import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slid.model.user.UserToken
import ru.bravania.lib.slid.model.user.UserTokenResponse

class SlidLoginServiceDemo @Inject constructor(
    private val dataHolder: SlidDataHolder
) : SlidLoginService {
    override fun getOtp(): Single<OtpResponse> = Single.fromCallable { dataHolder.otpResponse }

    override fun loginByOtp(otp: String): Single<UserResponse> =
        throw SlidDemoException("SlidLoginService.loginByOtp not supported")

    override fun loginByCredentials(
        username: String,
        pass: String,
        captchaSid: String?,
        captchaCode: String?
    ): Single<UserResponse> = Single.fromCallable {
        // Any username and password succeed, and the response is always built from
        // dataHolder.appLogin; the password is not among the logged values.
        SLog.v(
            TAG,
            "[loginByCredentials] #demo; username: %s, captchaSid: %s, captchaCode: %s",
            username,
            captchaSid,
            captchaCode
        )
        UserResponse(dataHolder.appLogin)
    }

    override fun confirmCode(contactId: Long, code: String): Single<UserResponse> =
        throw SlidDemoException("SlidLoginService.confirmCode not supported")

    override fun sendCode(contactId: Long): Single<None> =
        throw SlidDemoException("SlidLoginService.sendCode not supported")

    /**
     * Emits None without changing the holder, so a later checkUserToken or profile call still
     * returns the same login.
     */
    override fun logout(): Single<None> = Single.fromCallable { None }

    override fun checkUserToken(): Single<UserTokenResponse> = Single.fromCallable {
        // The token comes from dataHolder.appLogin, the same object loginByCredentials returns,
        // and the second UserToken argument is true on every call.
        SLog.v(TAG, "[checkUserToken] #demo; userToken: %s", dataHolder.appLogin.userToken)
        UserTokenResponse(
            UserToken(dataHolder.appLogin.userToken, true)
        )
    }

    companion object {
        private const val TAG = "SlidLoginServiceDemo"
    }
}
