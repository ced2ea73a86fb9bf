/*
 * Stores each security state it receives in the shared AppWidgetKit.securityState field,
 * overwriting the previous value.
 */
package ru.bravania.app.feature.widget

import ru.bravania.sdk.security.domain.model.SecurityState

internal object LockStateStore : (SecurityState) -> Unit {
    override fun invoke(state: SecurityState) {
        AppWidgetKit.securityState = state
    }
}
