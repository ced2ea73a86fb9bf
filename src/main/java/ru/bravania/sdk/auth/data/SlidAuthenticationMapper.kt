/*
 * Maps slid authentication events to the domain model. AuthenticationFailed becomes
 * Unauthenticated with its error as the reason, and AuthenticationCompleted becomes
 * Unauthenticated with ReasonLogout. AuthenticationImpl throws IllegalStateException, so
 * slidEvents removes it with SlidExternalAuthenticationFilter before calling this.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slid.auth.Authentication
import ru.bravania.lib.slid.auth.AuthenticationCompleted
import ru.bravania.lib.slid.auth.AuthenticationFailed
import ru.bravania.lib.slid.auth.AuthenticationImpl
import ru.bravania.sdk.auth.domain.model.ReasonError
import ru.bravania.sdk.auth.domain.model.ReasonLogout
import ru.bravania.sdk.auth.domain.model.Unauthenticated

internal object SlidAuthenticationMapper : Function1<Authentication, ru.bravania.sdk.auth.domain.model.Authentication> {
    override fun invoke(authentication: Authentication): ru.bravania.sdk.auth.domain.model.Authentication {
        return when (authentication) {
            is AuthenticationImpl ->
                throw IllegalStateException("#events; AuthenticationImpl is not supported")
            is AuthenticationFailed ->
                Unauthenticated(ReasonError(authentication.e))
            is AuthenticationCompleted ->
                Unauthenticated(ReasonLogout)
        }
    }
}
