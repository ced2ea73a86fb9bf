/*
 * Passes authentication straight to the internal delegate, and undoes it locally by clearing the
 * cookie jar and the stored user id, with no delegate call on logout.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetAuthService
import ru.bravania.lib.slnet.auth.CleanableCookieJar
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.model.auth.AuthData
import ru.bravania.lib.slnet.model.user.UserIdResponse

class SlnetAuthServiceImpl constructor(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetAuthService,
    private val userIdStorage: UserIdStorage,
    private val cookieJar: CleanableCookieJar
) : SlnetAuthService {

    override fun authenticate(data: AuthData): Single<UserIdResponse> =
        delegate.authenticate(data)

    /**
     * The clearing runs only when the returned Completable is subscribed, not when unauthenticate
     * is called.
     */
    override fun unauthenticate(): Completable = Completable.fromAction {
        cookieJar.clean()
        userIdStorage.clear()
    }
}
