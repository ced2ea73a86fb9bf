/*
 * Gathers the SLID services into one object. The interface exposes each service, and the
 * implementation only holds the instances that SlidModule builds and wires together.
 */
package ru.bravania.lib.slid

import ru.bravania.lib.slid.api.SlidAppService
import ru.bravania.lib.slid.api.SlidCaptchaService
import ru.bravania.lib.slid.api.SlidContactService
import ru.bravania.lib.slid.api.SlidFeedbackService
import ru.bravania.lib.slid.api.SlidLoginService
import ru.bravania.lib.slid.api.SlidRegService
import ru.bravania.lib.slid.api.SlidRestoreService
import ru.bravania.lib.slid.api.SlidUserService
import ru.bravania.lib.slid.auth.SlidAuthenticationEmitter

/**
 * Public API of the SLID (user identity) services.
 */
interface SlidClient {
    /**
     * Built around the raw app service together with the app id and password. DefaultSlidComponent
     * also uses it to fetch the app code and renew the app token.
     */
    val app: SlidAppService
    /**
     * Not a service: it passes on the authentication events that the shared transport reports.
     */
    val authentication: SlidAuthenticationEmitter
    val captcha: SlidCaptchaService
    val contact: SlidContactService
    val feedback: SlidFeedbackService
    val login: SlidLoginService
    val reg: SlidRegService
    val restore: SlidRestoreService
    val user: SlidUserService
}

class SlidClientImpl(
    override val app: SlidAppService,
    override val authentication: SlidAuthenticationEmitter,
    override val captcha: SlidCaptchaService,
    override val contact: SlidContactService,
    override val feedback: SlidFeedbackService,
    override val login: SlidLoginService,
    override val reg: SlidRegService,
    override val restore: SlidRestoreService,
    override val user: SlidUserService
) : SlidClient
