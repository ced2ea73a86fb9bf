package ru.bravania.lib.slnet.api

import io.reactivex.Single
import ru.bravania.lib.slnet.model.app.AppData
import ru.bravania.lib.slnet.model.user.UserIdResponse

interface SlnetAppService {

    /**
     * Signs the current SLID user in to SLNet, telling it about the app.
     */
    fun sendAppData(appData: AppData): Single<UserIdResponse>
}
