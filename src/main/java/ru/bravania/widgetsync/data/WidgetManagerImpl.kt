/*
 * Decides whether home-screen widgets need rendering and, if so, schedules render work for one
 * device id. Both update overloads first check for installed widgets: with none, periodic
 * rendering is cancelled. With widgets present, work is done only when context.appInBackground()
 * returns true; otherwise they complete at once. The background chain applies any stored priority
 * device id, registers unknown widget ids, resets update status and then enqueues one-time and
 * periodic render work using the update reason from app settings.
 */
package ru.bravania.widgetsync.data

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp
import ru.bravania.widgetrender.data.WidgetRenderWorker
import ru.bravania.widgetsync.getAppWidgetIds
import ru.bravania.widgetsync.domain.appInBackground
import ru.bravania.widgetsync.domain.WidgetManager
import ru.bravania.widgetsync.domain.WidgetWorkerChainState

private const val TAG = "WidgetManagerImpl"

class WidgetManagerImpl(
    private val context: Context,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val scheduler: Scheduler,
) : WidgetManager {

    /**
     * Lazy, so SdkManager.sdkComponent is read only when an update first runs, not when this class
     * is constructed.
     */
    private val widgetInteractor: WidgetInteractor by lazy {
        SdkManager.sdkComponent.widgetInteractor
    }

    private val deviceUpdatePriorityStorage by lazy {
        DeviceUpdatePriorityStorageImpl(context)
    }

    override fun update(appWidgetIds: IntArray, syncAction: String): Completable =
        when {
            // Checked before the passed ids, so with no installed widgets periodic rendering is
            // cancelled even if appWidgetIds is non-empty.
            context.getAppWidgetIds().isEmpty() -> Completable.fromAction {
                SLog.v(TAG, "[update] no widgets on home screen")
                WidgetRenderWorker.cancelPeriodicWork(context)
            }
            appWidgetIds.isEmpty() -> Completable.fromAction {
                SLog.v(TAG, "[update] no widgets to update")
            }
            // The order matters: the priority id and any new widgets are recorded before status is
            // reset, and only after that is the first not-updated device id asked for and
            // enqueued.
            context.appInBackground() -> checkUpdatePriority()
                .andThen(associateWidgetIdsWithDeviceId(appWidgetIds))
                .andThen(widgetInteractor.resetUpdateStatus(appWidgetIds))
                .andThen(widgetInteractor.getFirstNotUpdatedDeviceId())
                .doOnSubscribe {
                    SLog.v(
                        TAG, "[update] appWidgetIds: %s, syncAction: %s",
                        appWidgetIds.contentToString(), syncAction
                    )
                }
                .doOnSuccess { SLog.v(TAG, "[update] deviceId: %s", it) }
                .flatMapCompletable { deviceId ->
                    enqueueWork(deviceId)
                }
            else -> Completable.complete()
        }

    override fun update(deviceId: Long, syncAction: String): Completable {
        // Unlike the other overload, this one associates and resets every installed widget id, not
        // a caller-given subset.
        val appWidgetIds = context.getAppWidgetIds()
        return when {
            appWidgetIds.isEmpty() -> Completable.fromAction {
                SLog.v(TAG, "[update] no widgets on home screen")
                WidgetRenderWorker.cancelPeriodicWork(context)
            }
            // The device to render is given by the caller, so it is enqueued only after the reset
            // completes, without a lookup.
            context.appInBackground() -> checkUpdatePriority()
                .andThen(associateWidgetIdsWithDeviceId(appWidgetIds))
                .andThen(widgetInteractor.resetUpdateStatus(appWidgetIds))
                .doOnSubscribe {
                    SLog.v(TAG, "[update] deviceId: %s, syncAction: %s", deviceId, syncAction)
                }
                .doOnComplete { SLog.v(TAG, "[update] completed") }
                .andThen(enqueueWork(deviceId))
            else -> Completable.complete()
        }
    }

    // Hands a stored priority device id to the interactor once, then forgets it
    private fun checkUpdatePriority(): Completable = Completable.defer {
        // Inside defer, storage is read at subscribe time, so each subscription sees the current
        // stored value.
        val deviceId = deviceUpdatePriorityStorage.getPriorityDeviceId()
        if (deviceId != null) {
            // Storage is cleared only after the interactor completes, so on error the id stays
            // stored for the next update.
            widgetInteractor.setPriorityDeviceIdToUpdate(deviceId.toLong())
                .doOnComplete { deviceUpdatePriorityStorage.clear() }
        } else Completable.complete()
    }

    /**
     * Only ids the interactor does not yet know are registered: with appWidgetIds [3, 5] and
     * stored {5}, only 3 gets the two calls. An empty difference merges an empty list, which
     * completes at once.
     */
    private fun associateWidgetIdsWithDeviceId(appWidgetIds: IntArray): Completable =
        widgetInteractor.getAllWidgetIds()
            .map { allWidgetIds -> allWidgetIds.toSet() }
            .flatMapCompletable { allWidgetIds ->
                val completables = mutableListOf<Completable>()
                (appWidgetIds subtract allWidgetIds)
                    .forEach { nextWidgetId ->
                        completables += widgetInteractor.setAppWidgetId(
                            appWidgetId = nextWidgetId,
                            widgetDeviceId = WidgetDeviceIdSameAsInApp,
                        )
                        completables += widgetInteractor.setDeviceIdUpdated(
                            deviceId = WidgetDeviceIdSameAsInApp.deviceId,
                            updated = false,
                        )
                    }
                // Merge subscribes to all the calls together, so no order is kept between
                // setAppWidgetId and setDeviceIdUpdated.
                Completable.merge(completables)
            }

    /**
     * Settings only supply the update reason; observeOn moves the enqueue calls onto the injected
     * scheduler.
     */
    private fun enqueueWork(deviceId: Long) = appSettingsInteractor.getSettings()
        .observeOn(scheduler)
        .doOnSuccess {
            SLog.v(
                TAG, "[enqueueWork] deviceId: %s, updateReason: %s",
                deviceId, it.widget.updateReason,
            )
        }
        .doOnSuccess { enqueueWork(deviceId, it.widget.updateReason) }
        .ignoreElement()

    private fun enqueueWork(
        deviceId: Long,
        updateReason: AppSettings.Widget.UpdateReason,
    ) {
        // Both use FIRST_SYNC: the one-time work renders now, while the periodic work goes on
        // refreshing with the given update reason.
        WidgetRenderWorker.enqueue(context, deviceId, WidgetWorkerChainState.FIRST_SYNC)
        WidgetRenderWorker.enqueuePeriodic(context, deviceId, WidgetWorkerChainState.FIRST_SYNC, updateReason)
    }
}
