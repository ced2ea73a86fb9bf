/*
 * Polls a device service on a fixed period and exposes the outcome as a stream of looper states.
 * start moves the looper out of Idle and fetches the device. Each fetch publishes Succeed or
 * Failed, records the time it ended and schedules the next fetch after period. stop releases the
 * subscriptions and returns the state to Idle, and forceUpdate brings the next fetch forward.
 * Commands are passed to scheduler.execute, and the state is held in a BehaviorSubject whose
 * latest value is read to accept or reject each command.
 */
package ru.bravania.lib.slnet.looper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.api.SlnetDeviceService
import ru.bravania.lib.std.CustomThreadFactory
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute

private const val ID_DEVICE = 1

private const val ID_SCHEDULE = 2

private const val DEFAULT_PERIOD = 3000L

private const val FORCE_UPDATE_THRESHOLD = 200L // ms

private const val DEVICE_ID_UNDEFINED = -1L

/**
 * Drops a state equal by equals to the current one, so consumers see no repeated value.
 */
private fun BehaviorSubject<LooperState>.publish(state: LooperState): BehaviorSubject<LooperState> =
    this.also {
        val value = it.value
        if (value == state) {
            SLog.w(TAG, "[publish] rejected (already contains same state)")
        } else {
            it.onNext(state)
            SLog.i(TAG, "[publish] %s <= %s", state, value)
        }
    }

class DeviceLooperImpl(
    private val deviceService: SlnetDeviceService,
    private val scheduler: Scheduler = SCHEDULER,
    private val period: Long = DEFAULT_PERIOD
) : DeviceLooper {

    private val disposables = Disposables()

    /**
     * Starts as Idle, so a new subscriber always receives the current state first.
     */
    private val states = BehaviorSubject.createDefault<LooperState>(LooperStateIdle)

    /**
     * LATEST keeps only the newest state for a subscriber that falls behind.
     */
    override val state: Flowable<LooperState> = states.toFlowable(BackpressureStrategy.LATEST)

    private val currentDeviceId = AtomicLong(DEVICE_ID_UNDEFINED)

    /**
     * Holds the scheduler time when the last fetch ended and stays 0 until the first one ends, so
     * a forceUpdate before then gives a huge diff and is rejected.
     */
    private var lastUpdate = 0L

    override fun setDeviceId(deviceId: Long) {
        currentDeviceId.set(deviceId)
    }

    override fun start(deviceId: Long) {
        scheduler.execute {
            // A previously set id wins over the argument; only when none was set is the argument
            // used, and the missing setDeviceId is reported.
            val effectiveDeviceId = currentDeviceId.get().takeIf { it != DEVICE_ID_UNDEFINED } ?: deviceId.also {
                SLog.report(DeviceIdNotInitializedException())
            }
            SLog.v(TAG, "[start] deviceId: %s", effectiveDeviceId)

            val value = states.value
            if (value !is LooperStateIdle) {
                SLog.w(TAG, "[start] rejected (state is not Idle): %s", value)
                return@execute
            }
            // Stores the argument only while no id has been set, leaving an id from setDeviceId
            // unchanged.
            currentDeviceId.compareAndSet(DEVICE_ID_UNDEFINED, effectiveDeviceId)
            states.publish(LooperStateStarted(effectiveDeviceId))
            retrieveDevice()
        }
    }

    override fun stop() {
        scheduler.execute {
            val value = states.value
            SLog.v(TAG, "[stop] state: %s", value)
            if (value !is LooperStateOngoing) {
                SLog.w(TAG, "[stop] rejected (state is not Ongoing): %s", value)
                return@execute
            }

            // Releasing first disposes the in-flight request and the pending timer before Idle is
            // published.
            disposables.release()
            states.publish(LooperStateStopped(value.deviceId))
            states.publish(LooperStateIdle)
        }
    }

    override fun forceUpdate() {
        scheduler.execute {
            SLog.v(TAG, "[forceUpdate] no args")

            val value = states.value
            if (value !is LooperStateOngoing) {
                SLog.w(TAG, "[forceUpdate] rejected (state is not Ongoing): %s", value)
                return@execute
            }

            // With the default 3000 ms period, the window is 200 to 2800 ms after the last fetch:
            // 150 or 2900 is rejected, and 1000 triggers an immediate fetch.
            val elapsedTime = period - FORCE_UPDATE_THRESHOLD
            val diff = scheduler.now(TimeUnit.MILLISECONDS) - lastUpdate
            if (diff < FORCE_UPDATE_THRESHOLD || diff > elapsedTime) {
                SLog.w(TAG, "[forceUpdate] rejected (elapsedTime is out of range): %s", diff)
                return@execute
            }
            scheduleDeviceRetrieval(0)
        }
    }

    private fun retrieveDevice() {
        val deviceId = currentDeviceId.get()
        // The chained doFinally calls run after success, error or dispose, so each fetch ends by
        // stamping lastUpdate and scheduling the next one. A null device fails map and publishes
        // Failed.
        disposables.add(
            ID_DEVICE,
            deviceService.getDevice(deviceId)
                .observeOn(scheduler)
                .map { it.device!! }
                .doOnSubscribe { SLog.v(TAG, "[retrieveDevice] subscribed: %s", deviceId) }
                .doOnError { SLog.e(TAG, it, "[retrieveDevice] failed: %s", it) }
                .doOnSuccess { SLog.v(TAG, "[retrieveDevice] succeed: %s", it) }
                .doFinally { SLog.v(TAG, "[retrieveDevice] finished: %s", deviceId) }
                .doFinally { lastUpdate = scheduler.now(TimeUnit.MILLISECONDS) }
                .doFinally { scheduleDeviceRetrieval() }
                .subscribe(
                    { states.publish(LooperStateSucceed(deviceId, it)) },
                    { states.publish(LooperStateFailed(deviceId, it)) }
                )
        )
    }

    private fun scheduleDeviceRetrieval(delay: Long = period) {
        SLog.v(TAG, "[scheduleDeviceRetrieval] delay: %s", delay)

        // The timer checks the state when it fires, so a fetch runs only while the looper is still
        // Ongoing.
        disposables.add(
            ID_SCHEDULE,
            scheduler.scheduleDirect({
                when (val value = states.value) {
                    is LooperStateOngoing -> retrieveDevice()
                    else -> SLog.w(TAG, "[scheduleDeviceRetrieval] rejected (state is not Ongoing): %s", value)
                }
            }, delay, TimeUnit.MILLISECONDS)
        )
    }
}
