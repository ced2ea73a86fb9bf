package ru.bravania.lib.ble.wintec

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.bravania.lib.ble.wintec.model.WintecDeviceStatus
import ru.bravania.lib.ble.wintec.protocol.model.WintecUpdate
import ru.bravania.lib.ble.wintec.state.WintecState
import ru.bravania.lib.ble.wintec.state.WintecStateConnected
import ru.bravania.lib.log.SLog

private const val TAG = "WintecManager"

private const val RECONNECT_TIMEOUT = 2L

private const val ID_CONNECT = 1
private const val ID_DISCONNECT = 2
private const val ID_BLUETOOTH_STATE = 3
private const val ID_CLIENT_STATE = 4
private const val ID_UPDATES = 5
private const val ID_REQUESTS = 6
private const val ID_REQUEST_STATUS = 7

/**
 * Updates only while Connected, so a late reply cannot move the state back to Connected from any
 * other state.
 */
internal fun BehaviorSubject<WintecState>.publishIfConnected(connected: WintecStateConnected): BehaviorSubject<WintecState> {
    val currentState = value
    if (currentState is WintecStateConnected) {
        publish(connected)
    } else {
        SLog.w(TAG, "[publishIfConnected] rejected (state is not Connected): %s", currentState)
    }
    return this
}

internal fun BehaviorSubject<WintecState>.publish(state: WintecState): BehaviorSubject<WintecState> {
    val currentState = value
    // Equal states are not re-emitted, so subscribers never see the same state twice in a row.
    if (currentState == state) {
        SLog.w(TAG, "[publish] rejected (already contains %s state)", state)
    } else {
        onNext(state)
        SLog.i(TAG, "[publish] %s <= %s", state, currentState)
    }
    return this
}

private fun BehaviorSubject<WintecUpdate>.notify(update: WintecUpdate): BehaviorSubject<WintecUpdate> {
    val currentUpdate = value
    if (currentUpdate == update) {
        SLog.w(TAG, "[notify] rejected (already contains %s status)", update)
    } else {
        onNext(update)
        SLog.i(TAG, "[notify] %s <= %s", update, currentUpdate)
    }
    return this
}

/**
 * Unlike the update subject, every status is emitted, including repeats.
 */
private fun PublishSubject<WintecDeviceStatus>.notify(status: WintecDeviceStatus): PublishSubject<WintecDeviceStatus> {
    onNext(status)
    return this
}

internal fun Throwable.wrap(method: String): IllegalStateException {
    // Keeps the original throwable as cause; for method "sendCmd" the message starts
    // "[WintecManager.sendCmd] failed: ".
    return IllegalStateException("[WintecManager.$method] failed: $this", this)
}
