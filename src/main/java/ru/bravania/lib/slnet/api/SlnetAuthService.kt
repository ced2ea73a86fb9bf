package ru.bravania.lib.slnet.api

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.slnet.model.auth.AuthData
import ru.bravania.lib.slnet.model.user.UserIdResponse

interface SlnetAuthService {

    fun authenticate(data: AuthData): Single<UserIdResponse>

    /**
     * Forgets the session: cookies and the stored user id.
     */
    fun unauthenticate(): Completable
}
