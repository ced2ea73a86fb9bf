/*
 * Enforces at least two minutes between completed runs of motohours_reset, getbalance and
 * update_info per device, keeping timestamps in CmdStorage. validate checks the gap before
 * sending, and applyCompleted records completion times. Any other key always passes.
 */
package ru.bravania.sdk.cmd.domain

import io.reactivex.Completable
import io.reactivex.Scheduler

import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.cmd.data.CmdId
import ru.bravania.sdk.cmd.data.CmdStorage
import ru.bravania.sdk.cmd.domain.exception.CmdValidationTimeoutException

internal class CmdValidatorImpl(
    private val timeProvider: TimeProvider,
    private val storage: CmdStorage,
    private val scheduler: Scheduler
) : CmdValidator {

    override fun validate(deviceId: Long, cmdKey: String): Completable =
        Completable.fromAction {
            when (cmdKey) {
                "motohours_reset", "getbalance", "update_info" -> {
                    // 2 minutes
                    val debounceDelay = 120_000L
                    val cmdId = CmdId(deviceId, cmdKey)
                    val current = timeProvider.getNow() - storage.getTimestamp(cmdId, 0L)
                    // Example: with a stored 1_000_000 and now at 1_050_000, the elapsed 50_000 is
                    // within 120_000, so the exception carries the remaining 70_000 ms.
                    if (current <= debounceDelay) {
                        throw CmdValidationTimeoutException(
                            cmdKey,
                            debounceDelay - current
                        )
                    }
                }
            }
        }.subscribeOn(scheduler)

    override fun applyCompleted(deviceId: Long, cmdKey: String): Completable =
        Completable.fromAction {
            when (cmdKey) {
                "motohours_reset", "getbalance", "update_info" -> {
                    // 2 minutes
                    val debounceDelay = 120_000L
                    val cmdId = CmdId(deviceId, cmdKey)
                    val storageTimestamp = timeProvider.getNow()
                    // Writes only once the window has passed, so repeated completions inside it
                    // keep the earlier timestamp.
                    if (storageTimestamp - storage.getTimestamp(cmdId, 0L)
                        > debounceDelay
                    ) {
                        storage.putTimestamp(cmdId, storageTimestamp)
                    }
                }
            }
        }.subscribeOn(scheduler)
}
