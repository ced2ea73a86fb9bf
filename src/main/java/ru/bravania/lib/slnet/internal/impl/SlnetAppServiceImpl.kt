package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetAppService
import ru.bravania.lib.slnet.auth.CredentialsProvider
import ru.bravania.lib.slnet.internal.SlnetAuthService
import ru.bravania.lib.slnet.model.app.AppData
import ru.bravania.lib.slnet.model.auth.AuthData
import ru.bravania.lib.slnet.model.user.UserIdResponse

/**
 * Signs the SLID user of the credentials in; the credentials are read when the call is subscribed.
 */
internal class SlnetAppServiceImpl(
    private val credentialsProvider: CredentialsProvider,
    private val delegate: SlnetAuthService
) : SlnetAppService {

    override fun sendAppData(appData: AppData): Single<UserIdResponse> = Single.defer {
        delegate.authenticate(AuthData(credentialsProvider.getCredentials().userId, appData))
    }
}
