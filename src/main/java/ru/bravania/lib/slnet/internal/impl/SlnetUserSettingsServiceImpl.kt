/*
 * Exposes the user's silent-push setting as a plain Boolean. Each call gets the user id through
 * UserIdStorage and converts to or from the internal service's SilentPushMode model.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetUserSettingsService
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.internal.invoke
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.SilentPushMode

internal class SlnetUserSettingsServiceImpl(
    private val delegate: ru.bravania.lib.slnet.internal.SlnetUserSettingsService,
    private val userIdStorage: UserIdStorage
) : SlnetUserSettingsService {

    override fun isSilentPushEnabled(): Single<Boolean> {
        return userIdStorage {
            // The inner it is the SilentPushMode response, shadowing the user id, and mode holds
            // the flag.
            delegate.isSilentPushEnabled(it).map { it.mode }
        }
    }

    override fun setSilentPushMode(enabled: Boolean): Single<None> {
        return userIdStorage {
            delegate.setSilentPushMode(it, SilentPushMode(mode = enabled))
        }
    }
}
