/*
 * Routes authentication to one of two SlnetAuthService implementations by checking
 * provider.isDemoEnabled on each call. When the flag is true the AuthData goes to demo, otherwise
 * to origin, and the chosen delegate's Single is returned unchanged.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetAuthService
import ru.bravania.lib.slnet.model.auth.AuthData
import ru.bravania.lib.slnet.model.user.UserIdResponse

class SlnetAuthServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetAuthService,
        private val demo: SlnetAuthService
) : SlnetAuthService {

    override fun authenticate(data: AuthData): Single<UserIdResponse> =
            if (provider.isDemoEnabled) demo.authenticate(data) else origin.authenticate(data)
}
