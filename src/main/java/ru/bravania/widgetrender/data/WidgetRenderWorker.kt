/*
 * A WorkManager worker that draws a device's cached widget item into its app widgets and drives a
 * per-device update chain. The chain state in the input data picks the next step. FIRST_SYNC
 * enqueues WidgetSyncWorker and SECOND_SYNC enqueues WidgetSyncBleWorker. FINISH marks the device
 * updated and starts FIRST_SYNC for the next device not yet updated. Periodic runs also carry an
 * update reason, which first resets update status and then either renders or just succeeds. The
 * renderer and cache manager come from a component built lazily once per worker instance.
 */
package ru.bravania.widgetrender.data

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.widget.domain.model.CmdResultInProgress
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.widgetrender.DaggerWidgetRenderComponent
import ru.bravania.widgetrender.WidgetRenderComponent
import ru.bravania.widgetrender.utils.ImageLoaderImpl
import ru.bravania.widgetsync.WidgetUpdatable
import ru.bravania.widgetsync.data.WidgetSyncBleWorker
import ru.bravania.widgetsync.data.WidgetSyncWorker
import ru.bravania.widgetsync.domain.LifecycleFreeWidgetUpdateWorker
import ru.bravania.widgetsync.domain.WidgetCacheManager
import ru.bravania.widgetsync.domain.WidgetWorkerChainState
import ru.bravania.widgetsync.domain.appInBackground
import ru.bravania.widgetsync.domain.createExpeditedOneTimeWorkRequest
import ru.bravania.widgetsync.domain.createPeriodicWorkRequest
import ru.bravania.widgetsync.domain.enqueuePeriodicWork
import ru.bravania.widgetsync.domain.enqueueWork
import ru.bravania.widgetsync.domain.getDeviceId
import ru.bravania.widgetsync.domain.putDeviceId
import ru.bravania.widgetsync.domain.toWidgetDeviceId
import ru.bravania.widgetsync.getAppWidgetIds

private const val TAG = "WidgetRenderWorker"

private const val KEY_UPDATE_REASON = "updateReason"
private const val KEY_CHAIN_STATE = "chainState"

private const val POSTFIX_PERIODIC = "_periodic"

/**
 * Stores the enum name under chainState. render reads it back as a plain string and compares it
 * with FIRST_SYNC, SECOND_SYNC and FINISH, so those enum names must keep matching these literals.
 */
internal fun Data.Builder.putChainState(
    chainState: WidgetWorkerChainState
): Data.Builder = putString(
    KEY_CHAIN_STATE,
    chainState.name
)

/**
 * True only for a device item with at least one command whose result is still in progress; every
 * other item kind gives false.
 */
internal fun WidgetItem.isWidgetCommandInProgress(): Boolean =
    this is DeviceWidgetItem && cmdList.any { it.state is CmdResultInProgress }

private const val PERIODIC_WORK_NAME = "WidgetRenderWorker_periodic"

class WidgetRenderWorker(
    context: Context,
    workerParameters: WorkerParameters
) : LifecycleFreeWidgetUpdateWorker(context, workerParameters), WidgetUpdatable {

    /**
     * Work without an update reason renders. With a reason, the update status of all placed
     * widgets is reset first. PERIODICALLY or COMBINED then render, and any other reason succeeds
     * without rendering. For example, a periodic run with reason COMBINED resets, then renders.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        val widgetDeviceId = inputData.getDeviceId().toWidgetDeviceId()
        SLog.v(TAG, "[createWork] widgetDeviceId: %s", widgetDeviceId)

        val updateReason = inputData.getString(KEY_UPDATE_REASON)
        // Only enqueuePeriodic puts an update reason, so only periodic runs reset update status,
        // and they do it before any rendering.
        val preWorkCompletable = updateReason?.let { cacheManager.resetUpdateStatus(applicationContext.getAppWidgetIds()) } ?: Completable.complete()
        val work: Single<ListenableWorker.Result> = when (updateReason) {
            AppSettings.Widget.UpdateReason.PERIODICALLY.name,
            AppSettings.Widget.UpdateReason.COMBINED.name -> render(widgetDeviceId)
            else -> updateReason?.let { Single.just(ListenableWorker.Result.success()) } ?: render(widgetDeviceId)
        }
        return preWorkCompletable.andThen(work)
    }

    override fun onStopped() {
        super.onStopped()
        SLog.v(TAG, "[onStopped] id: %s, isStopped: %s", id, isStopped)
    }

    /**
     * Reads the cached item, drops cached widget ids that AppWidgetManager no longer reports,
     * renders into the remaining ids, then enqueues the next chain step. Widgets placed but not
     * cached for this device are not drawn here. Any error fails the returned Single.
     */
    private fun render(widgetDeviceId: WidgetDeviceId): Single<ListenableWorker.Result> {
        val chainState = inputData.getString(KEY_CHAIN_STATE)
        SLog.v(TAG, "[render] chainState: %s", chainState)
        val appWidgetIds: IntArray = applicationContext.getAppWidgetIds()
        // On the first sync step rendering happens only when widgets exist and the app is in background
        val renderWork: Single<ListenableWorker.Result> = if (chainState != "FIRST_SYNC" ||
            appWidgetIds.isNotEmpty() && applicationContext.appInBackground()
        ) {
            // Downstream work runs on the component's UI scheduler, which is the main-thread
            // scheduler the component was built with.
            cacheManager.getWidgetItem(widgetDeviceId)
                .observeOn(featureComponent.getUiScheduler())
                .flatMapCompletable { widgetItem ->
                    cacheManager.getAppWidgetIds(inputData.getDeviceId())
                        .flatMap { cachedAppWidgetIds ->
                            // Cached ids of widgets that no longer exist are dropped from the cache
                            val obsoleteWidgetIds =
                                cachedAppWidgetIds.subtract(appWidgetIds.toSet()).toIntArray()
                            // For example, cached {3, 5, 8} and current {3, 8}: widget 5 is
                            // deleted, and the ids are read again, giving {3, 8}.
                            if (obsoleteWidgetIds.isNotEmpty()) {
                                cacheManager.deleteWidgets(obsoleteWidgetIds).andThen(
                                    cacheManager.getAppWidgetIds(
                                        inputData.getDeviceId()
                                    )
                                )
                            } else {
                                Single.just(cachedAppWidgetIds)
                            }
                        }
                        .flatMapCompletable { existingWidgetIds ->
                            renderAndCacheData(
                                widgetDeviceId = widgetDeviceId,
                                widgetItem = widgetItem,
                                chainState = chainState,
                                appWidgetIds = existingWidgetIds
                            )
                        }
                }.andThen(
                    enqueueNextWorkerIfNeeded(widgetDeviceId, chainState)
                ).andThen(
                    Single.just(ListenableWorker.Result.success())
                )
        } else {
            Single.just(ListenableWorker.Result.success())
        }
        return renderWork
    }

    /**
     * isUpdating turns the chain state into the renderer's updating flag, which decides between
     * progress and update button.
     */
    private fun renderAndCacheData(
        widgetDeviceId: WidgetDeviceId,
        widgetItem: WidgetItem,
        chainState: String?,
        appWidgetIds: IntArray
    ): Completable {
        return renderer
            .render(widgetDeviceId, widgetItem, isUpdating(chainState), appWidgetIds)
            .doOnSubscribe { SLog.v(TAG, "[renderAndCacheData] widgetDeviceId: %s, appWidgetIds: %s", widgetDeviceId, appWidgetIds.contentToString()) }
            .doOnComplete { SLog.v(TAG, "[renderAndCacheData] render complete") }
            // The item was read from the cache before the render: writing it back would put an
            // older item over one that a sync stored meanwhile, and the next steps would draw it.
            .doOnError { SLog.e(TAG, "[renderAndCacheData] failed: %s", it) }
    }

    /**
     * The two sync steps show the updating progress and hide the update button. FINISH, any other
     * state or null shows the button.
     */
    private fun isUpdating(chainState: String?) = chainState == "FIRST_SYNC" || chainState == "SECOND_SYNC"

    /**
     * Each sync step only enqueues the next worker for the same device. Unknown or missing states
     * end the chain here.
     */
    private fun enqueueNextWorkerIfNeeded(
        widgetDeviceId: WidgetDeviceId,
        chainState: String?
    ): Completable = when (chainState) {
        "FIRST_SYNC" -> {
            Completable.fromAction { WidgetSyncWorker.enqueue(applicationContext, inputData.getDeviceId()) }
        }
        "SECOND_SYNC" -> {
            Completable.fromAction { WidgetSyncBleWorker.enqueue(applicationContext, inputData.getDeviceId()) }
        }
        "FINISH" -> {
            // Reads the item again after rendering. While any command is still in progress, the
            // chain stops without marking the device updated.
            cacheManager.getWidgetItem(widgetDeviceId).flatMapCompletable { widgetItem ->
                if (widgetItem.isWidgetCommandInProgress()) {
                    Completable.complete()
                } else {
                    markUpdatedAndEnqueueNextDeviceUpdate()
                }
            }
        }
        else -> Completable.complete()
    }

    /**
     * Marks this device updated, then starts FIRST_SYNC for the first device not yet updated, if
     * one is emitted. Any error, including one from setDeviceIdUpdated, is turned into completion
     * by onErrorResumeNext, so the chain ends with success.
     */
    private fun markUpdatedAndEnqueueNextDeviceUpdate(): Completable = cacheManager
        .setDeviceIdUpdated(inputData.getDeviceId(), true)
        .andThen(cacheManager.getFirstNotUpdatedDeviceId())
        .doOnSuccess {
            SLog.v(TAG, "[markUpdatedAndEnqueueNextDeviceUpdate] new deviceId: %s; enqueue work", it.toWidgetDeviceId())
            enqueue(applicationContext, deviceId = it, WidgetWorkerChainState.FIRST_SYNC)
        }
        .ignoreElement()
        .onErrorResumeNext {
            SLog.v(TAG, "[markUpdatedAndEnqueueNextDeviceUpdate] deviceId: %s; finishing work", inputData.getDeviceId())
            Completable.complete()
        }

    companion object {
        private const val TAG = "WidgetRenderWorker"
        private const val KEY_UPDATE_REASON = "updateReason"
        private const val KEY_CHAIN_STATE = "chainState"
        private const val UNIQUE_WORK_NAME = "WidgetRenderWorker"
        private const val UNIQUE_PERIODIC_WORK_NAME = "${UNIQUE_WORK_NAME}_periodic"

        /**
         * Builds an expedited one-time request carrying the device id and chain state. All devices
         * and chain steps use the one unique name WidgetRenderWorker.
         */
        fun enqueue(context: Context, deviceId: Long, chainState: WidgetWorkerChainState): Operation {
            val workRequest = createExpeditedOneTimeWorkRequest(WidgetRenderWorker::class.java)
            val workData = Data.Builder()
                .putDeviceId(deviceId)
                .putChainState(chainState)
                .build()
            return workRequest
                .setInputData(workData)
                .build()
                .enqueueWork(context, UNIQUE_WORK_NAME)
        }

        /**
         * Adds the update reason, which sends createWork into its reset-then-decide path. Periodic
         * work uses its own unique name, separate from the one-time chain.
         */
        fun enqueuePeriodic(context: Context, deviceId: Long, chainState: WidgetWorkerChainState, updateReason: AppSettings.Widget.UpdateReason): Operation? {
            val workRequest = createPeriodicWorkRequest(WidgetRenderWorker::class.java)
            val workData = Data.Builder()
                .putDeviceId(deviceId)
                .putChainState(chainState)
                .putString(KEY_UPDATE_REASON, updateReason.name)
                .build()
            return workRequest
                .setInputData(workData)
                .build()
                .enqueuePeriodicWork(context, UNIQUE_PERIODIC_WORK_NAME)
        }

        /**
         * Returns null when WorkManager cannot be obtained, for instance when getInstance throws
         * because it is not initialised.
         */
        fun cancelPeriodicWork(context: Context): Operation? = requireWorkManagerInstance(context)
            ?.cancelUniqueWork(UNIQUE_PERIODIC_WORK_NAME)

        private fun requireWorkManagerInstance(context: Context): WorkManager? = runCatching {
            WorkManager.getInstance(context)
        }.onFailure {
            SLog.e(TAG, it, "[requireInstance] cannot get WorkManager.getInstance. %s", it)
        }.getOrNull()
    }

    /**
     * Built on first use, once per worker instance, with the main-thread scheduler. The
     * cacheManager and renderer getters below go through it each time, and the scope makes them
     * return the same instances.
     */
    private val featureComponent: WidgetRenderComponent by lazy {
        DaggerWidgetRenderComponent.builder()
            .scheduler(AndroidSchedulers.mainThread())
            .imageLoader(ImageLoaderImpl())
            .sdkComponent(SdkManager.sdkComponent)
            .context(applicationContext)
            .build()
    }

    private val cacheManager: WidgetCacheManager get() = featureComponent.getCacheManager()
    private val renderer get() = featureComponent.getRenderer()

}
