/*
 * Runs as an expedited background job that, only while the app is in the background, checks
 * whether a BLE device is activated and, if it is, syncs that device's widget data and writes it
 * to the cache. It then enqueues the widget render job with the FINISH state. The device id goes
 * from enqueue into the work input data and is read back in createWork. A sync timeout still ends
 * in success and rendering, while any other error fails the job. In both branches, stopWorker runs
 * on the UI scheduler after the chain ends.
 */
package ru.bravania.widgetsync.data

import android.content.Context
import androidx.work.Data
import androidx.work.Operation
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.LifecycleApplication
import ru.bravania.sdk.SdkManager
import ru.bravania.widgetrender.data.WidgetRenderWorker
import ru.bravania.widgetsync.DaggerWidgetSyncComponent
import ru.bravania.widgetsync.WidgetSyncComponent
import ru.bravania.widgetsync.WidgetUpdatable
import ru.bravania.widgetsync.domain.LifecycleWidgetUpdateWorker
import ru.bravania.widgetsync.domain.WidgetWorkerChainState
import ru.bravania.widgetsync.domain.appInBackground
import ru.bravania.widgetsync.domain.createExpeditedOneTimeWorkRequest
import ru.bravania.widgetsync.domain.enqueueWork
import ru.bravania.widgetsync.domain.getDeviceId
import ru.bravania.widgetsync.domain.putDeviceId
import ru.bravania.widgetsync.domain.toWidgetDeviceId

class WidgetSyncBleWorker(context: Context, workerParameters: WorkerParameters) : LifecycleWidgetUpdateWorker(TAG, context, workerParameters), WidgetUpdatable {

    companion object {
        private const val TAG = "WidgetSyncBleWorker"

        /**
         * Stores the device id in the input data and enqueues the request under TAG, where
         * createWork reads it back through getDeviceId.
         */
        fun enqueue(context: Context, deviceId: Long): Operation {
            return createExpeditedOneTimeWorkRequest(WidgetSyncBleWorker::class.java).setInputData(Data.Builder().putDeviceId(deviceId).build())
                    .build()
                    .enqueueWork(context, TAG)
        }
    }

    override fun getApplication(): LifecycleApplication {
        return applicationContext as LifecycleApplication
    }

    /**
     * Built lazily, so the Dagger graph is created on first use in createWork rather than when the
     * worker is constructed.
     */
    private val featureComponent: WidgetSyncComponent by lazy {
        DaggerWidgetSyncComponent.builder()
            .scheduler(AndroidSchedulers.mainThread())
            .sdkComponent(SdkManager.sdkComponent)
            .build()
    }

    override fun createWork(): Single<Result> {
        val component = featureComponent
        // In the foreground branch no sync and no render job happen; the job just succeeds and
        // stops the worker.
        return if (applicationContext.appInBackground()) {
            val widgetDeviceId = inputData.getDeviceId().toWidgetDeviceId()
            SLog.v(TAG, "[createWork] widgetDeviceId: %s", widgetDeviceId)
            component.syncEngine.isBleDeviceActivated()
                    .doOnSuccess { activated -> SLog.v(TAG, "[createWork] ble device activated = %s", activated) }
                    .flatMapCompletable {
                        if (it == true) {
                            // The timeout wraps both the timer and the sync, so the 15 seconds
                            // include the 5-second wait, which leaves about 10 seconds for the
                            // sync itself.
                            Single.timer(5, TimeUnit.SECONDS, component.uiScheduler)
                                    .flatMap { component.syncEngine.sync(widgetDeviceId) }
                                    .timeout(15, TimeUnit.SECONDS, component.uiScheduler)
                                    .flatMapCompletable { component.cacheManager.setWidgetItem(widgetDeviceId, it) }
                        } else {
                            // An inactive device skips the sync and cache write but still reaches
                            // success and the render enqueue below.
                            Completable.complete()
                        }
                    }
                    .andThen(Single.just(Result.success()))
                    .doOnSuccess { WidgetRenderWorker.enqueue(applicationContext, inputData.getDeviceId(), WidgetWorkerChainState.FINISH) }
                    .onErrorResumeNext { error: Throwable ->
                        if (error is TimeoutException) {
                            // The doOnSuccess above is skipped on errors, so a timeout enqueues
                            // the render job here and still reports success.
                            SLog.w(TAG, "[createWork] timeout")
                            WidgetRenderWorker.enqueue(applicationContext, inputData.getDeviceId(), WidgetWorkerChainState.FINISH)
                            Single.just(Result.success())
                        } else {
                            // Other errors pass through, are logged by doOnError, and fail the
                            // Single after doFinally stops the worker.
                            Single.error(error)
                        }
                    }
                    .doOnError { SLog.e(TAG, "[createWork] failed: %s", it) }
                    .observeOn(component.uiScheduler)
                    .doFinally { stopWorker() }
        } else {
            Single.just(Result.success())
                .observeOn(component.uiScheduler)
                .doOnSuccess { stopWorker() }
        }
    }
}
