package ru.bravania.sdk.auth.domain

import io.reactivex.Completable
import ru.bravania.sdk.common.auth.AuthCredentialsHandler

/**
 * [delegate] that also hands the credentials of each successful password login to
 * [credentialsHandler], so the app lock can use the account password.
 */
class AuthInteractorProxy(
    private val delegate: AuthInteractor,
    private val credentialsHandler: AuthCredentialsHandler
) : AuthInteractor by delegate {

    override fun login(username: String, password: String, captchaSid: String?, captchaCode: String?): Completable =
        delegate.login(username, password, captchaSid, captchaCode)
            .andThen(credentialsHandler.handleLoggedIn(username, password))
}
