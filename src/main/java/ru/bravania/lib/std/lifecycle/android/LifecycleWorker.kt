/*
 * RxWorker base that reports its start and stop to the application's worker listeners, taking the
 * application from the abstract getApplication.
 */
package ru.bravania.lib.std.lifecycle.android

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ru.bravania.lib.log.SLog

abstract class LifecycleWorker(
    private val tag: String,
    context: Context,
    workerParameters: WorkerParameters,
): RxWorker(context, workerParameters) {

    abstract fun getApplication(): LifecycleApplication

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        // Listeners hear about the start before RxWorker begins the work.
        getApplication().dispatchWorkerStarted(this)
        return super.startWork()
    }

    /**
     * With cancel false only the stopped event is sent; onStopped below logs but sends nothing, so
     * stopWorker is the only path to the stopped event.
     */
    fun stopWorker(cancel: Boolean = true) {
        SLog.v("LifecycleWorker", "[stopWorker] worker: %s", tag)
        if (cancel) {
            WorkManager.getInstance(applicationContext).cancelWorkById(id)
        }
        getApplication().dispatchWorkerStopped(this)
    }

    override fun onStopped() {
        SLog.v("LifecycleWorker", "[onStopped] worker: %s, id: %s, isStopped: %s", tag, id, isStopped)
        super.onStopped()
    }
}
