/*
 * Lifecycle-aware base for widget update workers; subclasses pass a tag through to LifecycleWorker
 * along with the context and parameters.
 */
package ru.bravania.widgetsync.domain

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ru.bravania.lib.std.lifecycle.android.LifecycleWorker

abstract class LifecycleWidgetUpdateWorker(
    tag: String,
    context: Context,
    workerParameters: WorkerParameters,
) : LifecycleWorker(tag, context, workerParameters) {

    /**
     * This delegates to the same application-context extension as the RxWorker base, so both bases
     * give WorkManager matching foreground info.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> =
        applicationContext.getForegroundInfo()


}
