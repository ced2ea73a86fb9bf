/*
 * Keeps slid events other than AuthenticationImpl, the one type that SlidAuthenticationMapper
 * rejects.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.auth.Authentication
import ru.bravania.lib.slid.auth.AuthenticationImpl

internal object SlidExternalAuthenticationFilter : Function1<Authentication, Boolean> {
    override fun invoke(authentication: Authentication): Boolean =
        authentication !is AuthenticationImpl
}
