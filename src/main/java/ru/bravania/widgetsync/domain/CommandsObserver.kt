/*
 * Passes each widget item to the engine's observeCommands and returns the resulting single source.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.widget.domain.model.DeviceWidgetItem

/**
 * [DeviceWidgetItem] → [SingleSource]
 */
internal class CommandsObserver(private val impl: WidgetSyncEngineImpl) :
    (DeviceWidgetItem) -> SingleSource<out DeviceWidgetItem> {
    /**
     * All the work happens in the engine; this class only adapts the call to a function type.
     */
    override fun invoke(item: DeviceWidgetItem) = impl.observeCommands(item)
}
