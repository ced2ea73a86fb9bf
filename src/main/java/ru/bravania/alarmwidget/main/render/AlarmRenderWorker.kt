/*
 * Renders the alarm widget in a background worker and links it with a sync worker. The companion's
 * enqueue schedules a START run, and finish schedules a FINISH run that can target one widget id;
 * both use TAG as their unique work name. A separate unique name holds a request delayed far into
 * the future so that it stays pending. createWork reads the chain state and widget id from its
 * input data, loads alarms through the interactor, maps them to view models, and either renders
 * all widgets or renders a cached view for the given id. After the stream ends, a START or unset
 * run enqueues AlarmSyncWorker, while a FINISH run ends the chain.
 */
package ru.bravania.alarmwidget.main.render

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.bravania.alarmwidget.main.AlarmWidgetUpdateWorker
import ru.bravania.alarmwidget.main.enqueueUnique
import ru.bravania.alarmwidget.main.enqueueUniquePending
import ru.bravania.alarmwidget.main.listgeneration.mapToView
import ru.bravania.alarmwidget.main.model.AlarmWorkerChainState
import ru.bravania.alarmwidget.main.render.di.DaggerAlarmWidgetRenderComponent
import ru.bravania.alarmwidget.main.sync.AlarmSyncWorker
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.SdkManager

/**
 * Also serves as the unique work name for both START and FINISH requests.
 */
private const val TAG = "AlarmRenderWorker"

internal const val INVALID_APP_WIDGET_ID = -1
internal const val KEY_CHAIN_STATE = "chainState"
internal const val KEY_APP_WIDGET_ID = "appWidgetId"

/**
 * This unique name is kept apart from TAG so the pending request does not share a name with the
 * render runs.
 */
internal const val INFINITE_PENDING = "infinitePending"

/**
 * Stores the chain state by its enum name. The default id of -1 means no specific widget, and
 * createWork reads that as a request to render all widgets.
 */
internal fun createWorkData(
  builder: OneTimeWorkRequest.Builder,
  chainState: AlarmWorkerChainState,
  appWidgetId: Int = INVALID_APP_WIDGET_ID
): OneTimeWorkRequest.Builder {
  val inputData = Data.Builder()
    .putString(KEY_CHAIN_STATE, chainState.name)
    .putInt(KEY_APP_WIDGET_ID, appWidgetId)
    .build()

  return builder.setInputData(inputData)
}

class AlarmRenderWorker(
  context: Context,
  params: WorkerParameters
) : AlarmWidgetUpdateWorker(TAG, context, params) {

  private val featureComponent by lazy {
    DaggerAlarmWidgetRenderComponent.builder()
      .sdkComponent(SdkManager.sdkComponent)
      .context(applicationContext)
      .build()
  }

  companion object {

    fun enqueue(context: Context): Operation =
      createWorkData(
        builder = OneTimeWorkRequest.Builder(AlarmRenderWorker::class.java)
          .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST),
        chainState = AlarmWorkerChainState.START
      ).build().enqueueUnique(context, TAG)

    /**
     * A FINISH run does not enqueue AlarmSyncWorker, which ends the chain. Passing a real widget
     * id sends createWork to renderCached.
     */
    fun finish(context: Context, appWidgetId: Int = INVALID_APP_WIDGET_ID) =
      createWorkData(
        builder = OneTimeWorkRequest.Builder(AlarmRenderWorker::class.java)
          .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST),
        chainState = AlarmWorkerChainState.FINISH,
        appWidgetId = appWidgetId
      ).build().enqueueUnique(context, TAG)

    /**
     * Enqueue a worker delayed by about 100 years, so it stays pending
     */
    fun enqueueInfinitePendingIfNeeded(context: Context) {
      // The delay is 100 × 365 = 36,500 days. The request carries no input data, so if it ever
      // ran, createWork would treat it as an updating render of all widgets.
      val infinitePendingWorker = OneTimeWorkRequest.Builder(AlarmRenderWorker::class.java)
        .setInitialDelay(100L * 365, TimeUnit.DAYS)
        .build()
      infinitePendingWorker.enqueueUniquePending(context, INFINITE_PENDING)
    }

    /**
     * Delete previously enqueued pending worker
     */
    fun deleteInfinitePendingWorker(context: Context): Operation =
      WorkManager.getInstance(context).cancelUniqueWork(INFINITE_PENDING)
  }

  override fun createWork(): Single<Result> {
    val appWidgetId = inputData.getInt(KEY_APP_WIDGET_ID, INVALID_APP_WIDGET_ID)
    // Any value other than "FINISH" counts as updating, including a missing key that returns null.
    val isUpdating = inputData.getString(KEY_CHAIN_STATE) != AlarmWorkerChainState.FINISH.name
    SLog.v(TAG, "[createWork] updating: %s", isUpdating)
    // doFinally runs on completion, error or disposal, so AlarmSyncWorker is enqueued even when
    // rendering fails. An error is logged and then leaves the returned Single instead of producing
    // success.
    return featureComponent.alarmWidgetInteractor
      .getAlarmList()
      .map { it.mapToView() }
      .flatMapCompletable {
        when {
          appWidgetId == INVALID_APP_WIDGET_ID ->
            featureComponent.alarmWidgetRenderer.render(toRender = it, isUpdating = isUpdating)
          else ->
            featureComponent.alarmWidgetRenderer.renderCached(toRender = it, appWidgetId = appWidgetId)
        }
      }
      .doOnComplete { SLog.v(TAG, "[createWork] completed") }
      .doOnError { SLog.e(TAG, "[createWork] failed: %s", it) }
      .doFinally { enqueueNextWorkerIfNeeded(isUpdating = isUpdating) }
      .andThen(Single.just(Result.success()))
  }

  private fun enqueueNextWorkerIfNeeded(isUpdating: Boolean) {
    when {
      isUpdating -> AlarmSyncWorker.enqueue(applicationContext)
      else -> SLog.v(TAG, "[enqueueNextWorkerIfNeeded] finishing work")
    }
  }
}
