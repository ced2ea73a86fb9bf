/*
 * Runs a widget sync as a WorkManager job. enqueue stores a device id in the input data and
 * schedules an expedited one-time request. createWork, while the app is in the background, syncs
 * that device through the feature component's engine, caches the result and then schedules a
 * render worker with the next chain state. A 15-second timeout instead schedules a final render
 * and still reports success. Both branches end by calling stopWorker on the UI scheduler.
 */
package ru.bravania.widgetsync.data

import android.content.Context

import androidx.work.Data
import androidx.work.Operation
import androidx.work.WorkerParameters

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

class WidgetSyncWorker(
    context: Context,
    params: WorkerParameters
) : LifecycleWidgetUpdateWorker(TAG, context, params),
        WidgetUpdatable {

    companion object {

        /**
         * The device id put here is the one createWork reads back with getDeviceId, and TAG is
         * passed to enqueueWork.
         */
        fun enqueue(context: Context, deviceId: Long): Operation {
            val request = createExpeditedOneTimeWorkRequest(WidgetSyncWorker::class.java)
                    .setInputData(Data.Builder().putDeviceId(deviceId).build())
                    .build()
            return request.enqueueWork(context, TAG)
        }

        private const val TAG = "WidgetSyncWorker"
    }

    override fun getApplication() = applicationContext as LifecycleApplication

    /**
     * Lazy, so the Dagger graph is built once per worker instance, on first access, with the
     * main-thread scheduler.
     */
    private val featureComponent: WidgetSyncComponent by lazy {
        DaggerWidgetSyncComponent.builder()
                .scheduler(AndroidSchedulers.mainThread())
                .sdkComponent(SdkManager.sdkComponent)
                .build()
    }

    override fun createWork(): Single<Result> {
        // Reading the property here builds the component before branching, so both branches use
        // the same uiScheduler.
        val component = featureComponent
        // Sync only runs while the app is in the background; otherwise finish right away
        return if (applicationContext.appInBackground()) {
            val widgetDeviceId = inputData.getDeviceId().toWidgetDeviceId()
            SLog.v(TAG, "[createWork] widgetDeviceId: %s", widgetDeviceId)
            component.syncEngine
                    .sync(widgetDeviceId)
                    .doOnSuccess { SLog.v(TAG, "[createWork] sync succeed. timestamp: %s", it.updateTimestamp) }
                    .timeout(15, TimeUnit.SECONDS, component.uiScheduler)
                    .flatMapCompletable { component.cacheManager.setWidgetItem(widgetDeviceId, it) }
                    .andThen(Single.just(Result.success()))
                    .doOnSuccess { WidgetRenderWorker.enqueue(applicationContext, inputData.getDeviceId(), WidgetWorkerChainState.SECOND_SYNC) }
                    .onErrorResumeNext { throwable ->
                        if (throwable is TimeoutException) {
                            SLog.w(TAG, "[createWork] timeout")
                            WidgetRenderWorker.enqueue(applicationContext, inputData.getDeviceId(), WidgetWorkerChainState.FINISH)
                            Single.just(Result.success())
                        } else {
                            Single.error(throwable)
                        }
                    }
                    .doOnError { SLog.e(TAG, "[createWork] failed: %s", it) }
                    .observeOn(component.uiScheduler)
                    .doFinally { stopWorker() }
        } else {
            // Even the no-op path switches to uiScheduler before calling stopWorker.
            Single
                    .just(Result.success())
                    .observeOn(component.uiScheduler)
                    .doOnSuccess { stopWorker() }
        }
    }
}
