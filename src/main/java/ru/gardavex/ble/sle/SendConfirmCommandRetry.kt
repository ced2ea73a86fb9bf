package ru.gardavex.ble.sle

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import ru.bravania.lib.log.SLog
import java.util.concurrent.TimeUnit

internal class SendConfirmCommandRetry(private val manager: SleManagerImpl) : (Flowable<Any>) -> Publisher<*> {
    override fun invoke(it: Flowable<Any>): Publisher<*> {
        // The logged value is this handler's Flowable input, not an error object.
        SLog.v("SleManager", "[sendConfirmCommand] on error repeat (%s), state = %s", it, manager.states.value)
        // Emits a tick one second after each item of the input Flowable, on manager.scheduler.
        return it.flatMap { _ -> Flowable.timer(1, TimeUnit.SECONDS, manager.scheduler) }
    }
}
