package ru.gardavex.ble.sle

import io.reactivex.subjects.BehaviorSubject
import ru.gardavex.ble.sle.state.SleState
import ru.bravania.lib.log.SLog

private const val TAG = "SleManager"

private const val CMD_TIMEOUT = 10L
@Suppress("unused")
private const val HALF_HOUR_IN_MINUTES = 30L
private const val RECONNECT_TIMEOUT = 2L

private const val ID_BLUETOOTH = 1
private const val ID_BOND = 2
private const val ID_CONNECTION = 3
private const val ID_CONNECT = 4
private const val ID_CONTROL = 5
private const val ID_STATUS = 6
private const val ID_RECONNECT = 7
private const val ID_REQUEST_STATUS = 8
private const val ID_CONFIRM_COMMAND = 9
private const val ID_GET_SERIAL = 10

/**
 * Публикация стейта, с защитой от дублирования состояний.
 */
private fun BehaviorSubject<SleState>.publish(state: SleState) = apply {
    // Before the first onNext the subject holds null, so the first state is always emitted.
    val currentState = value
    // The check uses equals, so an equal state is dropped and subscribers never get the same state
    // twice in a row.
    if (currentState != state) {
        onNext(state)
        SLog.i(TAG, "[publish] %s <= %s", state, currentState)
    } else {
        SLog.w(TAG, "[publish] rejected (already contains %s state)", state)
    }
}
