/*
 * Predicate that keeps every Notification except an onError one, the same test as ignoreErrors'
 * filter.
 */
package ru.bravania.sdk.featureconfig.data

import io.reactivex.Notification

internal object IgnoreErrorsFilter : (Notification<*>) -> Boolean {
    override fun invoke(notification: Notification<*>): Boolean {
        return !notification.isOnError
    }
}
