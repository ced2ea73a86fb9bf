/*
 * Ignores the Disposable it receives and logs the device id with the update delay, reported in
 * seconds; both values are fixed at construction.
 */
package ru.bravania.app.feature.widget

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal class UpdateDelayLogger(private val deviceId: Long, private val delay: Long) :
    (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        SLog.v(
            TAG,
            "[update] deviceId: %s, delaying widget update: %s seconds",
            deviceId,
            delay
        )
    }
}
