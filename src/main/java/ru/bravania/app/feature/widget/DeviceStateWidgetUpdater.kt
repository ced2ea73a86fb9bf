/*
 * Maps each device state to the CompletableSource from AppWidgetKit.updateWidgetIfTimerExists,
 * which decides whether to update and does the update work.
 */
package ru.bravania.app.feature.widget

import io.reactivex.CompletableSource

import ru.bravania.sdk.device.domain.model.State

internal object DeviceStateWidgetUpdater : (State) -> CompletableSource {
    override fun invoke(state: State): CompletableSource = AppWidgetKit.updateWidgetIfTimerExists(state)
}
