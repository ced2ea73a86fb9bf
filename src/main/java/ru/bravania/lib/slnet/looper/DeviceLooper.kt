package ru.bravania.lib.slnet.looper

import io.reactivex.Flowable
import ru.bravania.lib.slnet.model.device.Device

/**
 * Polls the state of one device while started.
 */
interface DeviceLooper {

    val state: Flowable<LooperState>

    /**
     * Switches the polled device from the next cycle on.
     */
    fun setDeviceId(deviceId: Long)

    fun start(deviceId: Long)

    fun stop()

    /**
     * Polls at once instead of waiting for the next cycle.
     */
    fun forceUpdate()
}

sealed class LooperState

object LooperStateIdle : LooperState() {
    override fun toString() = "LooperStateIdle"
}

data class LooperStateStopped(val deviceId: Long) : LooperState()

/**
 * The looper is running for [deviceId].
 */
sealed class LooperStateOngoing(open val deviceId: Long) : LooperState()

data class LooperStateStarted(override val deviceId: Long) : LooperStateOngoing(deviceId)

data class LooperStateSucceed(override val deviceId: Long, val device: Device) : LooperStateOngoing(deviceId)

data class LooperStateFailed(override val deviceId: Long, val error: Throwable) : LooperStateOngoing(deviceId)

/**
 * The looper was started before a device id was set, so it fell back to the id given to start.
 */
class DeviceIdNotInitializedException : IllegalStateException("device id is not initialized")

/**
 * Polls a device until unsubscribed; each reply or error is one answer.
 */
interface StateLooper {

    fun loop(device: Device): Flowable<out Answer>
}

sealed class Answer {

    data class Success(val device: Device) : Answer()

    data class Failure(val error: Throwable) : Answer()
}
