/*
 * Supplies the SlidRestoreService used in demo mode; neither call reads the data holder, and each
 * one refuses with SlidDemoException.
 */
package ru.bravania.lib.slid.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slid.api.SlidRestoreService
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.exception.SlidDemoException
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.UserResponse

/**
 * The demo user has no password to restore. Both calls throw SlidDemoException when called.
 */
class SlidRestoreServiceDemo @Inject constructor(
    private val dataHolder: SlidDataHolder
) : SlidRestoreService {

    /**
     * The exception leaves the method itself instead of being emitted by a Single, so callers meet
     * it at the call site, not in onError.
     */
    override fun forget(contact: String, captchaSid: String?, captchaCode: String?): Single<None> =
        throw SlidDemoException("SlidRestoreService.forget not supported")

    override fun restore(code: String, pass: String, captchaSid: String?, captchaCode: String?): Single<UserResponse> =
        throw SlidDemoException("SlidRestoreService.restore not supported")
}
