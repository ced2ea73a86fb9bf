/*
 * True only for SlnetUnauthenticated, so the cast and mapper that follow in slnetEvents never see
 * other types.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slnet.auth.SlnetAccessDenied
import ru.bravania.lib.slnet.auth.SlnetUnauthenticated

internal object SlnetUnauthenticatedFilter : Function1<SlnetAccessDenied, Boolean> {
    override fun invoke(accessDenied: SlnetAccessDenied): Boolean =
        accessDenied is SlnetUnauthenticated
}
