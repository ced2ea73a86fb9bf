package ru.bravania.sdk.cmd.domain.engine

import io.reactivex.Flowable

/**
 * Runs queued command tasks, one at a time per device, and publishes their states.
 */
interface CmdEngine {

    fun getState(): Flowable<CmdStatesSnapshot>

    fun enqueue(task: CmdTask)

    fun cancelAll()
}
