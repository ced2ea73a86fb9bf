package ru.gardavex.ble.sle

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import ru.bravania.lib.log.SLog
import java.util.concurrent.TimeUnit

internal class SendConfirmCommandRetry(private val manager: SleManagerImpl) : (Flowable<Any>) -> Publisher<*> {
    override fun invoke(notifications: Flowable<Any>): Publisher<*> {
        // The logged value is this handler's Flowable input, not an error object.
        SLog.v("SleManager", "[sendConfirmCommand] on error repeat (%s), state = %s", notifications, manager.states.value)
        // Emits a tick one second after each item of the input Flowable, on manager.scheduler.
        return notifications.flatMap { _ -> Flowable.timer(1, TimeUnit.SECONDS, manager.scheduler) }
    }
}
