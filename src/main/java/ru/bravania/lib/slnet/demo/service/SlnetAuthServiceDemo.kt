/*
 * Serves authentication from SlnetDataHolder instead of a network call: the supplied AuthData is
 * ignored and, once subscribed, the holder's user id response is emitted after its userId is saved
 * to UserIdStorage.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.internal.SlnetAuthService
import ru.bravania.lib.slnet.model.auth.AuthData
import ru.bravania.lib.slnet.model.user.UserIdResponse

class SlnetAuthServiceDemo @Inject constructor(
        private val userIdStorage: UserIdStorage,
        private val dataHolder: SlnetDataHolder
) : SlnetAuthService {

    override fun authenticate(data: AuthData): Single<UserIdResponse> {
        return Single.fromCallable {
            // apply returns the response itself, so storing is a side step; a null userId makes
            // error() throw, which fromCallable turns into an onError signal, and nothing is
            // stored.
            dataHolder.getUserIdResponse()
                    .apply { userIdStorage.setUserId(userId ?: error("no demo user id provided")) }
        }
    }
}
