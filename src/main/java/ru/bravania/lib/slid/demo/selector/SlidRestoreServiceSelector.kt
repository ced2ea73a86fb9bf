/*
 * Sends password-restore requests, both the forget step and the restore step, to the demo or the
 * real SlidRestoreService according to DemoProvider.
 */
package ru.bravania.lib.slid.demo.selector

import io.reactivex.Single

import ru.bravania.lib.slid.api.SlidRestoreService
import ru.bravania.lib.slid.demo.DemoProvider
import ru.bravania.lib.slid.model.None
import ru.bravania.lib.slid.model.user.UserResponse

class SlidRestoreServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlidRestoreService,
        private val demo: SlidRestoreService
) : SlidRestoreService {

    /**
     * Null captchaSid and captchaCode are handed on unchanged; the selector adds no check of its
     * own.
     */
    override fun forget(contact: String, captchaSid: String?, captchaCode: String?): Single<None> {
        return if (provider.isDemoEnabled()) demo.forget(contact, captchaSid, captchaCode)
        else origin.forget(contact, captchaSid, captchaCode)
    }

    override fun restore(code: String, pass: String, captchaSid: String?, captchaCode: String?): Single<UserResponse> {
        return if (provider.isDemoEnabled()) demo.restore(code, pass, captchaSid, captchaCode)
        else origin.restore(code, pass, captchaSid, captchaCode)
    }

}
