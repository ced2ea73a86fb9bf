package ru.bravania.widgetrender.data

import androidx.work.Data

import ru.bravania.sdk.widget.domain.model.CmdResultInProgress
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.widgetsync.domain.WidgetWorkerChainState

private const val TAG = "WidgetRenderWorker"

private const val KEY_UPDATE_REASON = "updateReason"
private const val KEY_CHAIN_STATE = "chainState"

private const val POSTFIX_PERIODIC = "_periodic"

/**
 * Stores the enum by name, so renaming a WidgetWorkerChainState constant breaks reading data
 * written earlier.
 */
internal fun Data.Builder.putChainState(
    chainState: WidgetWorkerChainState
): Data.Builder = putString(
    KEY_CHAIN_STATE,
    chainState.name
)

/**
 * True only for a DeviceWidgetItem with at least one command in CmdResultInProgress state. Every
 * other WidgetItem gives false.
 */
internal fun WidgetItem.isWidgetCommandInProgress(): Boolean =
    this is DeviceWidgetItem && cmdList.any { it.state is CmdResultInProgress }

private const val PERIODIC_WORK_NAME = "WidgetRenderWorker_periodic"
