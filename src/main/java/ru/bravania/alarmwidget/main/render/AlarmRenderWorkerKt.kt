@file:JvmName("AlarmRenderWorkerKt")

package ru.bravania.alarmwidget.main.render

import androidx.work.Data
import androidx.work.OneTimeWorkRequest

import ru.bravania.alarmwidget.main.model.AlarmWorkerChainState

internal const val TAG = "AlarmRenderWorker"

/**
 * Means no particular widget was requested, so every widget is rendered.
 */
internal const val INVALID_APP_WIDGET_ID = -1
internal const val KEY_CHAIN_STATE = "chainState"
internal const val KEY_APP_WIDGET_ID = "appWidgetId"

internal const val INFINITE_PENDING = "infinitePending"

/**
 * The widget id is always written; when not given it is stored as -1.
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
