package ru.bravania.sdk.cmd.domain.engine

import io.reactivex.Single
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker

interface CmdWorkerProvider {

    fun getWorker(task: CmdTask): Single<CmdWorker>
}

/**
 * Offers another worker for a task whose worker failed with the given error.
 */
interface CmdWorkerDefaultProvider {

    fun getDefaultWorker(task: CmdTask, error: Throwable): Single<CmdWorker>
}

class DefaultCmdWorkerException : Exception("default CmdWorker is not available")

class CmdEngineException(val task: CmdTask, cause: Throwable) : Exception("cmd failed: ${task.cmd.key}", cause)
