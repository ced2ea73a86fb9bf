/*
 * Turns an slnet unauthenticated signal into a domain Unauthenticated whose ReasonError wraps the
 * slnet reason; deleteIfNeeded then clears the stored session.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slnet.auth.SlnetUnauthenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.ReasonError
import ru.bravania.sdk.auth.domain.model.Unauthenticated

internal object SlnetUnauthenticatedMapper : Function1<SlnetUnauthenticated, Authentication> {
    override fun invoke(unauthenticated: SlnetUnauthenticated): Authentication =
        Unauthenticated(ReasonError(unauthenticated.reason))
}
