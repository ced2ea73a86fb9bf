/*
 * Silent push state of the current user, read and set as a plain Boolean with no user id.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single
import ru.bravania.lib.slnet.model.None

/**
 * Settings of the current user.
 */
interface SlnetUserSettingsService {

    fun isSilentPushEnabled(): Single<Boolean>

    fun setSilentPushMode(enabled: Boolean): Single<None>
}
