/*
 * Implements the internal settings interface, typed in SilentPushMode, for demo mode; both calls
 * hold a SlnetDemoException until subscription.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.internal.SlnetUserSettingsService
import ru.bravania.lib.slnet.model.None
import ru.bravania.lib.slnet.model.device.SilentPushMode

/**
 * The demo user has no settings on the server: every call ends in SlnetDemoException on
 * subscription.
 */
class SlnetUserSettingsServiceDemo @Inject constructor(
    private val dataHolder: SlnetDataHolder
) : SlnetUserSettingsService {

    override fun isSilentPushEnabled(userId: Long): Single<SilentPushMode> =
        Single.fromCallable { throw SlnetDemoException("SlnetUserSettingsService.isSilentPushEnabled not supported") }

    /**
     * Nothing is stored, so a mode set here is never read back, and isSilentPushEnabled fails as
     * well.
     */
    override fun setSilentPushMode(userId: Long, silentPushMode: SilentPushMode): Single<None> =
        Single.fromCallable { throw SlnetDemoException("SlnetUserSettingsService.setSilentPushMode not supported") }
}
