/*
 * Decides whether the rate-app prompt may be shown, using location accuracy, the app launch count,
 * a stored count of successful commands and the time since the last prompt. On construction it
 * subscribes to device-state and command-state streams. Device updates refresh the cached
 * accuracy, and command results raise or reset the stored success count. check combines these
 * values and, when it answers true, records the prompt time before calling back. Feedback timing
 * is tracked separately through onShowFeedback and canShowFeedback.
 */
package ru.bravania.app.inapppopup.rate

import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AvailabilityManager
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.engine.CmdState
import ru.bravania.sdk.cmd.domain.engine.CmdStateCompleted
import ru.bravania.sdk.cmd.domain.engine.CmdStateFailed
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.GeoImpl
import ru.bravania.sdk.device.domain.model.StateSelected

private const val TAG = "RateAppAvailabilityManager"

/**
 * Keys under which the two subscriptions are registered in disposables.
 */
private const val ID_STATE = 1

private const val ID_CMD_STATE = 2

class RateAppAvailabilityManager(
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val rateAppStorage: RateAppStorage,
    private val timeProvider: TimeProvider,
    private val appLaunchCounter: AppLaunchCounter,
    private val uiScheduler: Scheduler
) : AvailabilityManager {

    private val disposables = Disposables()

    /**
     * Stays AccuracyEmpty until a selected device reports a GeoImpl location, and while it is
     * empty check answers false.
     */
    private var accuracy: Accuracy = AccuracyEmpty

    init {
        listenDeviceState()
        listenCmdState()
    }

    override fun check(credentials: Array<AdditionalCredentials>, result: (Boolean) -> Unit) {
        val criteria = rateAppStorage.criteria
        // Only an AccuracyImpl whose radius is strictly below GOOD_PRECISION counts as good; any
        // other accuracy gives false.
        val goodPrecision = (accuracy as? AccuracyImpl)?.radius?.let { it < Accuracy.GOOD_PRECISION } ?: false
        SLog.v(TAG, "[check] goodPrecision = %s appLaunch = %s successCount = %s lastRate = %s" +
                " lastFeedback = %s", goodPrecision, appLaunchCounter.count,
                criteria.successCommandsCount, Date(criteria.lastRateTime),
                Date(criteria.lastFeedbackTime))
        // Every comparison is strict, so merely reaching a threshold fails: with a success
        // threshold of 3, a stored count of 3 fails and 4 passes.
        if (goodPrecision
            && appLaunchCounter.count > APP_LAUNCH_LIMIT
            && criteria.successCommandsCount > RATE_APP_CRITERIA.successCommandsCount
            && (timeProvider.now - criteria.lastRateTime > RATE_APP_CRITERIA.lastRateTime)) {
            SLog.v(TAG, "[check] ready to show")
            // Stores the prompt time before the callback runs, so further checks answer false
            // until the lastRateTime interval has passed again.
            onShowRateApp()
            result(true)
        } else {
            SLog.v(TAG, "[check] not ready to show")
            result(false)
        }
    }

    fun onShowFeedback() {
        rateAppStorage.criteria = rateAppStorage.criteria.copy(lastFeedbackTime = timeProvider.now)
    }

    private fun onShowRateApp() {
        rateAppStorage.criteria = rateAppStorage.criteria.copy(lastRateTime = timeProvider.now)
    }

    fun canShowFeedback(): Boolean {
        return with(rateAppStorage.criteria) {
            // Uses the same strict elapsed-time test as check, but against the stored feedback
            // time and the feedback interval.
            timeProvider.now - lastFeedbackTime > RATE_APP_CRITERIA.lastFeedbackTime
        }
    }

    private fun listenDeviceState() {
        // States that are not StateSelected are dropped, so the previous accuracy is kept until
        // the next selected state arrives.
        disposables.add(ID_STATE, deviceInteractor.state
            .observeOn(uiScheduler)
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .subscribe { applyState(it) })
    }

    private fun applyState(selectedState: StateSelected) {
        selectedState.device.run {
            // A device state other than DeviceStateImpl, or a geo other than GeoImpl, resets
            // accuracy to empty instead of keeping the older value.
            accuracy = when (state) {
                is DeviceStateImpl -> {
                    (geo as? GeoImpl)?.let {
                        SLog.d(TAG, "[applyState] accuracy: %s", it.radius)
                        AccuracyImpl(it.radius)
                    } ?: AccuracyEmpty
                }
                else -> AccuracyEmpty
            }
        }
    }

    private fun listenCmdState() {
        disposables.add(ID_CMD_STATE, cmdInteractor.getCmdState()
            .observeOn(uiScheduler)
            .filter { state -> !state.isEmpty() }
            .map { state -> state.states() }
            .doOnNext { SLog.v(TAG, "[listenCmdState] success: %s", hasSuccessControl(it)) }
            .subscribeBy(
                onNext = {
                    when {
                        // Success is tested first, so a batch holding both a listed completed
                        // command and a failure raises the count instead of resetting it.
                        hasSuccessControl(it) -> onNewSuccessCommand()
                        hasFailed(it) -> onCommandFailed()
                        else -> {}
                    }
                }
            ))
    }

    private fun hasSuccessControl(cmdStates: Collection<CmdState>): Boolean {
        // Only completed commands whose key is in this list count; completions of any other key
        // are ignored.
        return cmdStates.filterIsInstance(CmdStateCompleted::class.java).firstOrNull {
            when (it.task.cmd.key) {
                "arm",
                "poke",
                "hijack",
                "arm_stop",
                "arm_start",
                "ign",
                "ign_start",
                "ign_stop",
                "webasto",
                "disarm_trunk" -> true
                else -> false
            }
        } != null
    }

    /**
     * Any failed state counts, whatever its command key.
     */
    private fun hasFailed(cmdStates: Collection<CmdState>): Boolean {
        return cmdStates.filterIsInstance(CmdStateFailed::class.java).isNotEmpty()
    }

    private fun onNewSuccessCommand() {
        rateAppStorage.criteria.run {
            // Reads the stored criteria, copies it with the count raised by one and writes it
            // back, so each qualifying emission adds exactly one.
            copy(successCommandsCount = successCommandsCount + 1)
                .also {
                    SLog.v(TAG, "[onNewSuccessCommand] criteria = %s", it)
                    rateAppStorage.criteria = it
                }
        }
    }

    private fun onCommandFailed() {
        // Only the success count returns to the default value; both stored timestamps are kept.
        with(rateAppStorage.criteria.copy(successCommandsCount = defaultCriteria.successCommandsCount)) {
            SLog.v(TAG, "[onCommandFailed] criteria = %s", this)
            rateAppStorage.criteria = this
        }
    }
}
