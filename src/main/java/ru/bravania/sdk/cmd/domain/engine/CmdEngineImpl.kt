/*
 * Runs queued command tasks on workers from CmdWorkerProvider and publishes per-device states as
 * snapshots. enqueue and cancelAll change the queue on the scheduler. Only the queue head is
 * considered, and it starts only when its device is idle, so a busy device holds back every task
 * behind it. Each run publishes ongoing, then completed or failed, then removes the state and
 * tries the next task.
 */
package ru.bravania.sdk.cmd.domain.engine

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

import java.util.LinkedList
import java.util.Queue

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.std.reactive.execute
import ru.bravania.sdk.cmd.domain.exception.CmdLocalCallUnsupportedException

internal class CmdEngineImpl(
    private val workerProvider: CmdWorkerProvider,
    private val scheduler: Scheduler
) : CmdEngine {

    private val disposables = Disposables()
    private val cmdQueue: Queue<CmdTask> =
        LinkedList()
    private val states = CmdStates()
    /**
     * Seeded with the current snapshot so a new getState subscriber receives a value immediately.
     */
    private val snapshots: BehaviorSubject<CmdStatesSnapshot> =
        BehaviorSubject.createDefault(states.snapshot())

    override fun getState(): Flowable<CmdStatesSnapshot> =
        snapshots.toFlowable(BackpressureStrategy.LATEST)

    override fun enqueue(task: CmdTask) {
        scheduler.execute {
            cmdQueue.offer(task)
            performNext()
        }
    }

    override fun cancelAll() {
        scheduler.execute {
            SLog.d("CmdEngine", "[cancelAll] no args")
            cmdQueue.clear()
            disposables.release()
            clearState()
        }
    }

    private fun performNext() {
        cmdQueue.peek()
            ?.let { task ->
                SLog.d("CmdEngine", "[processNext] head: %s", task)
                val state = states.get(task.deviceId)
                // The head stays queued; the running task's doFinally calls performNext again.
                if (state !is CmdStateIdle) {
                    SLog.w("CmdEngine", "[processNext] rejected (already performing): %s", state)
                    return
                }
                cmdQueue.remove(task)
                perform(task)
            } ?: SLog.w("CmdEngine", "[performNext] rejected (no pending Cmd)")
    }

    private fun perform(task: CmdTask) {
        // Any error, including the call rejection from validate, goes to the default worker along
        // with that error. The task ends as failed only if that worker fails too.
        val disposable = validate(task)
            .andThen(workerProvider.getWorker(task))
            .flatMap { worker -> worker.perform(task) }
            .onErrorResumeNext(Function { error: Throwable ->
                // Worker: Error
                // Use another (default) worker
                (workerProvider as CmdWorkerDefaultProvider).getDefaultWorker(task, error)
                    .flatMap { worker ->
                        // Default worker: Perform
                        SLog.v("CmdEngine", "[perform] performing cmd on defaultWorker: %s", worker)
                        worker.perform(task)
                    }
            })
            .doOnError { SLog.e("CmdEngine", "[perform] failed: %s", it) }
            .doOnSubscribe {
                // Forced-SMS tasks skip the ongoing state, so observers see only completed or
                // failed for them.
                if (!task.forceSmsSend) {
                    mergeState(CmdStateOngoing(task))
                }
            }
            .doOnSuccess { targetValue ->
                mergeState(
                    CmdStateCompleted(task, targetValue)
                )
            }
            .doOnError { throwable -> mergeState(CmdStateFailed(task, throwable)) }
            .doOnError { throwable ->
                SLog.reportIfNeeded(CmdEngineException(task, throwable))
            }
            .doFinally {
                // The device goes back to idle before the next task is checked, so a queued task
                // for the same device can start.
                removeState(task.deviceId)

                // Перейти к следующей команде
                performNext()
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        // Keyed by device id so cancelAll can release running tasks.
        disposables.add(task.deviceId.toInt(), disposable)
    }

    private fun mergeState(newState: CmdStateLifecycle) {
        // A snapshot is published only when CmdStates reports a change.
        if (states.merge(newState)) {
            snapshots.publish(states.snapshot())
        }
    }

    private fun removeState(deviceId: Long) {
        if (states.remove(deviceId)) {
            snapshots.publish(states.snapshot())
        }
    }

    private fun clearState() {
        if (states.clear()) {
            snapshots.publish(states.snapshot())
        }
    }

    private fun BehaviorSubject<CmdStatesSnapshot>.publish(snapshot: CmdStatesSnapshot) = onNext(snapshot)

    private fun validate(task: CmdTask): Completable =
        Completable.fromAction {
            if (task.cmd.key == "call") {
                throw CmdLocalCallUnsupportedException(task.phone)
            }
        }
}
