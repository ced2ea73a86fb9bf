/*
 * Picks a command worker for a task. It asks the delegate provider first and, if that fails, falls
 * back to the default provider. A failure there becomes DefaultCmdWorkerException.
 * getDefaultWorker repeats that lookup, then fetches the default provider's worker again and
 * returns it only when its class differs from the resolved one. Otherwise it re-emits the caller's
 * error.
 */
package ru.bravania.sdk.cmd.data.engine.worker

import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.cmd.domain.engine.CmdTask
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerDefaultProvider
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider
import ru.bravania.sdk.cmd.domain.engine.DefaultCmdWorkerException
import ru.bravania.sdk.cmd.domain.engine.worker.CmdWorker

class CmdWorkerProviderImpl(
    private val delegate: CmdWorkerProvider,
    private val defaultWorkerProvider: CmdWorkerProvider
) : CmdWorkerProvider, CmdWorkerDefaultProvider {

    private val tag = "CmdWorkerProvider"

    override fun getWorker(task: CmdTask): Single<CmdWorker> {
        // defer builds the chain on each subscription, so the delegate is asked anew every time
        // rather than once at assembly.
        return Single.defer<CmdWorker> {
            delegate.getWorker(task)
                .doOnError { SLog.e(tag, "[delegate.getWorker] failed: %s", it) }
                .onErrorResumeNext {
                    // Fallback to default worker on error.
                    defaultWorkerProvider.getWorker(task)
                        .onErrorResumeNext {
                            // Fail immediately when failed to get default worker.
                            Single.error(DefaultCmdWorkerException())
                        }
                }
                .doOnSuccess { SLog.d(tag, "[getWorker] succeed: %s", it) }
        }
    }

    /**
     * When the resolved worker and the default worker share a class, the given error is emitted
     * instead of handing back a worker of the same type.
     */
    override fun getDefaultWorker(task: CmdTask, error: Throwable): Single<CmdWorker> {
        return getWorker(task)
            .flatMap { worker ->
                defaultWorkerProvider.getWorker(task)
                    .flatMap { defaultWorker ->
                        if (worker::class.java != defaultWorker::class.java) Single.just(defaultWorker)
                        else Single.error<CmdWorker>(error)
                    }
            }
            .doOnSuccess { SLog.v(tag, "[getDefaultWorker] succeed: %s", it) }
            .doOnError { SLog.e(tag, "[getDefaultWorker] failed: %s", it) }
    }

}
