/*
 * Identity mapper that returns each Notification unchanged, matching the selector shape
 * dematerialize takes.
 */
package ru.bravania.sdk.featureconfig.data

import io.reactivex.Notification

internal object IgnoreErrorsMapper : (Notification<*>) -> Notification<*> {
    override fun invoke(notification: Notification<*>): Notification<*> {
        return notification
    }
}
