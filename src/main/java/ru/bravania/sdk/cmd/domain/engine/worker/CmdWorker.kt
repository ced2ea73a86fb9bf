package ru.bravania.sdk.cmd.domain.engine.worker

import io.reactivex.Single
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.engine.CmdTask

interface CmdWorker {

    /**
     * Performs the task and emits the value its property was set to.
     */
    fun perform(task: CmdTask): Single<CmdTargetValue>
}
