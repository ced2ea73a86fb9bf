/*
 * Base for RxWorker-based widget update workers; it answers WorkManager's foreground-info request
 * from an application-context extension, the same source the lifecycle-aware worker base uses.
 */
package ru.bravania.widgetsync.domain

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture

abstract class LifecycleFreeWidgetUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters) {

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> =
        applicationContext.getForegroundInfo()

}
