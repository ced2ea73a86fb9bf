/*
 * Downcasts to SlnetUnauthenticated and throws ClassCastException on other subtypes, so it must
 * run after SlnetUnauthenticatedFilter.
 */
package ru.bravania.sdk.auth.data

import ru.bravania.lib.slnet.auth.SlnetAccessDenied
import ru.bravania.lib.slnet.auth.SlnetUnauthenticated

internal object SlnetUnauthenticatedCaster : Function1<SlnetAccessDenied, SlnetUnauthenticated> {
    override fun invoke(accessDenied: SlnetAccessDenied): SlnetUnauthenticated =
        accessDenied as SlnetUnauthenticated
}
