/*
 * Relays push messages in-process: fire feeds each message into one shared subject, which
 * pushMessage exposes as a Flowable that buffers for slow subscribers.
 */
package ru.bravania.pushkit.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import ru.bravania.lib.log.SLog
import ru.bravania.pushkit.domain.model.PushMessage

object PushKitReceiver {
    private const val TAG = "PushKitReceiver"

    /**
     * Subscribers see only messages fired after they subscribe.
     */
    private val pushSubject: PublishSubject<PushMessage> = PublishSubject.create()

    val pushMessage: Flowable<PushMessage> = pushSubject.toFlowable(BackpressureStrategy.BUFFER)

    fun fire(message: PushMessage) {
        SLog.v(TAG, "[fire] message: %s", message)
        pushSubject.onNext(message)
    }
}
