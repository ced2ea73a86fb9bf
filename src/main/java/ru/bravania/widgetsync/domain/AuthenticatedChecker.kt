/*
 * Stateless predicate that checks an authentication value for the Authenticated case.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication

/**
 * [Authentication] → [Boolean]
 */
internal object AuthenticatedChecker : (Authentication) -> Boolean {
    /**
     * Any other Authentication subtype yields false.
     */
    override fun invoke(authentication: Authentication) = authentication is Authenticated
}
