/*
 * Same start and stop reporting as LifecycleWorker, but the application arrives through the
 * constructor, which CustomWorkerFactory fills along with a locale-applied context for direct
 * subclasses.
 */
package ru.bravania.lib.std.lifecycle.android

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ru.bravania.lib.log.SLog

abstract class LocalizedLifecycleWorker(
    private val tag: String,
    private val lifecycleApplication: LifecycleApplication,
    context: Context,
    workerParameters: WorkerParameters,
): RxWorker(context, workerParameters) {

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        lifecycleApplication.dispatchWorkerStarted(this)
        return super.startWork()
    }

    /**
     * Cancelling through WorkManager by id comes first, then the stopped event; onStopped sends
     * none, so this call is what brings the shared component count back down.
     */
    fun stopWorker(cancel: Boolean = true) {
        SLog.v(tag, "[stopWorker] no args")
        if (cancel) {
            WorkManager.getInstance(applicationContext).cancelWorkById(id)
        }
        lifecycleApplication.dispatchWorkerStopped(this)
    }

    override fun onStopped() {
        SLog.v(tag, "[onStopped] id: %s, isStopped: %s", id, isStopped)
        super.onStopped()
    }
}
