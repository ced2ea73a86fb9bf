/*
 * Chooses, on each call, between the demo and the real SlidLoginService for one-time-password
 * login, credential login, code confirmation, logout and token checks, with DemoProvider's flag
 * deciding. Only credential login is logged.
 */
package ru.bravania.lib.slid.demo.selector

import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.api.SlidLoginService
import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.OtpResponse
import ru.bravania.lib.slid.model.user.UserResponse
import ru.bravania.lib.slid.model.user.UserTokenResponse

class SlidLoginServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlidLoginService,
        private val demo: SlidLoginService
) : SlidLoginService {

    override fun getOtp(): Single<OtpResponse> {
        return if (provider.isDemoEnabled()) demo.getOtp()
        else origin.getOtp()
    }

    override fun loginByOtp(otp: String): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.loginByOtp(otp)
        else origin.loginByOtp(otp)
    }

    /**
     * The log holds the flag, the username and both captcha values, but pass is kept out of it.
     */
    override fun loginByCredentials(username: String, pass: String, captchaSid: String?, captchaCode: String?): Single<UserResponse> {
        SLog.v("SlidLoginServiceSel",
                "[loginByCredentials] #demo; isDemoEnabled: %s, username: %s, captchaSid: %s, captchaCode: %s",
                provider.isDemoEnabled(), username, captchaSid, captchaCode)
        return if (provider.isDemoEnabled()) demo.loginByCredentials(username, pass, captchaSid, captchaCode)
        else origin.loginByCredentials(username, pass, captchaSid, captchaCode)
    }

    override fun confirmCode(contactId: Long, code: String): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.confirmCode(contactId, code)
        else origin.confirmCode(contactId, code)
    }

    override fun sendCode(contactId: Long): Single<None> {
        return if (provider.isDemoEnabled()) demo.sendCode(contactId)
        else origin.sendCode(contactId)
    }

    /**
     * The backend is picked anew here. Logout reaches whichever service the flag names now, not
     * necessarily the one that handled the login.
     */
    override fun logout(): Single<None> {
        return if (provider.isDemoEnabled()) demo.logout()
        else origin.logout()
    }

    override fun checkUserToken(): Single<UserTokenResponse> {
        return if (provider.isDemoEnabled()) demo.checkUserToken()
        else origin.checkUserToken()
    }

}
