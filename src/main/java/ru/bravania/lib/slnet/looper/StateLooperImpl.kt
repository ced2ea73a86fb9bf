package ru.bravania.lib.slnet.looper

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.api.SlnetDeviceService
import ru.bravania.lib.slnet.model.device.Device

/**
 * Polls one device repeatedly. Each reply or error becomes an Answer, so errors never end the
 * stream. The next request starts delayInSeconds after the previous answer, not at a fixed rate:
 * with the default 3 s and a 1 s reply, polls come about every 4 s. loop() throws at once if
 * device.id is null. Subscribers to one loop() result share a single polling chain.
 */
class StateLooperImpl(private val deviceService: SlnetDeviceService,
                      private val scheduler: Scheduler = SCHEDULER,
                      private val delayInSeconds: Long = 3) : StateLooper {

    /** Уведомляет каждые [delayInSeconds] сек. */
    override fun loop(device: Device): Flowable<out Answer> =
        loopState(device)
                .doOnNext { SLog.v(TAG, "[loop] next: %s", it) }
                .share()

    /**
     * Периодически спрашивает состояние устройства, с паузой [delayInSeconds] сек. после каждого ответа.
     * Продолжает работу даже если получает ошибку [Throwable].
     * (!) Не забывай отписаться, когда больше не надо.
     */
    private fun loopState(device: Device): Flowable<Answer> =
            getState(device.id!!)
                    .map { Answer.Success(device.merge(it)) as Answer }   // on success
                    .onErrorReturn { Answer.Failure(it) }                   // on error
                    .repeatWhen { it.flatMap { Flowable.timer(delayInSeconds, TimeUnit.SECONDS, scheduler) } }   // delay
                    .doOnSubscribe { SLog.v(TAG, "[loopState] subscribed: %s", device.id) }
                    .doFinally { SLog.v(TAG, "[loopState] finished: %s", device.id) }

    /** Однократно получает состояние устройства по запросу. */
    private fun getState(deviceId: Long): Single<Device> =
            deviceService.getDevice(deviceId)
                    .observeOn(scheduler)   // Результат приходит в тред [scheduler]
                    .map { it.device!! }    // fixme: что если device null?
                    .doOnSubscribe { SLog.v(TAG, "[getState] subscribed: %s", deviceId) }
                    .doOnError { SLog.e(TAG, it, "[getState] failed: %s", it) }
                    .doOnSuccess { SLog.v(TAG, "[getState] succeed: %s", it) }
                    .doOnDispose { SLog.v(TAG, "[getState] disposed: %s", deviceId) }
}
