/*
 * Ignores the Disposable it receives and logs the target widget ids with the delay in seconds
 * before the update; contentToString prints the ids as, for example, [3, 7].
 */
package ru.bravania.app.feature.widget

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal class UpdateAppWidgetIdsLogger(private val appWidgetIds: IntArray, private val delay: Long) :
    (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        SLog.v(
            TAG,
            "[update] appWidgetIds: %s, delaying widget update: %s seconds",
            appWidgetIds.contentToString(),
            delay
        )
    }
}
