/*
 * Turns device state updates into three countdown displays: engine autostart, Webasto and DVR
 * timers. Each display is published through its own LiveData as an ItemTimer built from a
 * visibility flag and text. The constructor subscribes to DeviceInteractor.state on uiScheduler,
 * and applyState decides for each timer whether to hide it, show it blank or start a countdown.
 * Countdown subscriptions go to BaseViewModel.add under a per-timer key, and setTimerEmpty and
 * dropTimers call remove with those same keys before publishing a blank item. LiveData.value must
 * be set on the main thread, so uiScheduler has to deliver there.
 */
package ru.bravania.app.feature.device.control.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import ru.bravania.app.feature.device.control.item.ItemTimer
import ru.bravania.app.rx.countdownTimer
import ru.bravania.app.util.ElapsedTimeFormatter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.DeviceState
import ru.bravania.sdk.device.domain.model.DeviceStateEmpty
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.DeviceStateTracker
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateIdle
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StateUndefined
import ru.bravania.sdk.device.domain.model.TimerEmpty
import ru.bravania.sdk.device.domain.model.TimerImpl
import ru.bravania.sdk.device.domain.model.TimerPending

/**
 * Integer keys passed to BaseViewModel.add and remove. ID_GET_TIMER_DATA keys the state
 * subscription, and the other three key one countdown each.
 */
private const val TAG = "TimerViewModel"
private const val ID_GET_TIMER_DATA = 1
private const val ID_TIMER_ENGINE = 2
private const val ID_TIMER_WEBASTO = 3
private const val ID_TIMER_DVR = 4

class TimerViewModel(
    private val deviceInteractor: DeviceInteractor,
    private val timeFormatter: ElapsedTimeFormatter,
    private val uiScheduler: Scheduler
) : BaseViewModel() {
    /**
     * Starts as true and is never written again in this class.
     */
    private val visibleInternal = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Each timer starts hidden with empty text until the first state update replaces it.
     */
    private val webastoData = MutableLiveData<ItemTimer>().apply { value = ItemTimer(false, "") }
    private val engineData = MutableLiveData<ItemTimer>().apply { value = ItemTimer(false, "") }
    private val dvrData = MutableLiveData<ItemTimer>().apply { value = ItemTimer(false, "") }

    val webasto: LiveData<ItemTimer> = webastoData
    val engine: LiveData<ItemTimer> = engineData
    val dvr: LiveData<ItemTimer> = dvrData
    val visible: LiveData<Boolean> = visibleInternal

    init {
        listenState()
    }

    private fun listenState() {
        // Only an onNext handler is given. The subscription is stored under ID_GET_TIMER_DATA,
        // separate from the countdown keys.
        deviceInteractor.state.observeOn(uiScheduler)
            .subscribe({ state: State ->
                applyState(state)
            }).apply { add(ID_GET_TIMER_DATA, this) }
    }

    /**
     * StateIdle, StateEmpty and a selected device without DeviceStateImpl hide all three timers.
     * StateUndefined leaves the published values and running countdowns as they were.
     */
    private fun applyState(state: State) {
        when (state) {
            is StateIdle -> {
                dropTimers()
            }
            is StateUndefined -> {
                // nothing
            }
            is StateEmpty -> {
                dropTimers()
            }
            is StateSelected -> {
                val device = state.device
                when (val st: DeviceState = device.state) {
                    is DeviceStateEmpty -> {
                        dropTimers()
                    }
                    is DeviceStateTracker -> {
                        dropTimers()
                    }
                    is DeviceStateImpl -> {
                        // All three timers follow the same rule. TimerEmpty hides the timer, and
                        // TimerPending shows it with blank text. A TimerImpl with positive seconds
                        // starts a countdown, while zero or negative seconds show it blank.
                        // Example: a TimerImpl with seconds = 90 calls startTimer(ID_TIMER_ENGINE,
                        // 90, engineData). Every state update carrying a TimerImpl calls
                        // startTimer again with that update's seconds.
                        when (val autostartTimer = st.autostartTimer) {
                            is TimerEmpty -> {
                                setTimerEmpty(ID_TIMER_ENGINE, false, engineData)
                            }
                            is TimerPending -> {
                                setTimerEmpty(ID_TIMER_ENGINE, true, engineData)
                            }
                            is TimerImpl -> {
                                if (autostartTimer.seconds > 0)
                                    startTimer(ID_TIMER_ENGINE, autostartTimer.seconds, engineData)
                                else setTimerEmpty(ID_TIMER_ENGINE, true, engineData)
                            }
                        }
                        when (val webastoTimer = st.webastoTimer) {
                            is TimerEmpty -> {
                                setTimerEmpty(ID_TIMER_WEBASTO, false, webastoData)
                            }
                            is TimerPending -> {
                                setTimerEmpty(ID_TIMER_WEBASTO, true, webastoData)
                            }
                            is TimerImpl -> {
                                if (webastoTimer.seconds > 0)
                                    startTimer(ID_TIMER_WEBASTO, webastoTimer.seconds, webastoData)
                                else setTimerEmpty(ID_TIMER_WEBASTO, true, webastoData)
                            }
                        }
                        when (val dvr = st.dvr) {
                            is TimerEmpty -> {
                                setTimerEmpty(ID_TIMER_DVR, false, dvrData)
                            }
                            is TimerPending -> {
                                setTimerEmpty(ID_TIMER_DVR, true, dvrData)
                            }
                            is TimerImpl -> {
                                if (dvr.seconds > 0) startTimer(ID_TIMER_DVR, dvr.seconds, dvrData)
                                else setTimerEmpty(ID_TIMER_DVR, true, dvrData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls remove with the timer's key before publishing, so the blank item is written after the
     * keyed countdown has been handed to remove.
     */
    private fun setTimerEmpty(id: Int, visibility: Boolean, publisher: MutableLiveData<ItemTimer>) {
        remove(id)
        publisher.value = ItemTimer(visibility, "")
    }

    /**
     * Hides every timer at once, for states where there is no device with timer data.
     */
    private fun dropTimers() {
        SLog.d(TAG, "[dropTimers] no args")
        remove(ID_TIMER_ENGINE)
        remove(ID_TIMER_WEBASTO)
        remove(ID_TIMER_DVR)
        engineData.value = ItemTimer(false, "")
        webastoData.value = ItemTimer(false, "")
        dvrData.value = ItemTimer(false, "")
    }

    /**
     * Builds the ticker with countdownTimer(0, 1, timeout, SECONDS) and moves it onto uiScheduler.
     * Each tick is logged, formatted by ElapsedTimeFormatter and published as a visible ItemTimer.
     * Errors are only logged, so the LiveData keeps the last text it received. The subscription is
     * registered under the caller's id so that setTimerEmpty and dropTimers can target it.
     */
    private fun startTimer(id: Int, timeout: Int, publisher: MutableLiveData<ItemTimer>) {
        countdownTimer(0L, 1L, timeout.toLong(), TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .doOnNext { tick: Long -> SLog.v(TAG, "[startTimer] timeLeft: %s", tick) }
            .map { tick: Long -> timeFormatter.formatElapsedTime(tick) }
            .subscribe({ timerTime: String ->
                publisher.value = ItemTimer(true, timerTime)
            }, { error: Throwable ->
                SLog.e(TAG, "[startTimer] failed: %s", error)
            }).apply { add(id, this) }
    }
}
