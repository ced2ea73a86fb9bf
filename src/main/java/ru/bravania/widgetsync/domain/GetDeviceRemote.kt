/*
 * Resolves the device a widget points at as a one-item stream. The currently selected device is
 * reused when its id matches the widget's device id; otherwise the engine's device interactor
 * fetches the device remotely.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.Single
import org.reactivestreams.Publisher
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.State
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId

internal class GetDeviceRemote(
    private val widgetDeviceId: WidgetDeviceId,
    private val engine: WidgetSyncEngineImpl
) : (State) -> Publisher<out Device> {
    override fun invoke(state: State): Publisher<out Device> =
        when (state) {
            is StateSelected -> if (state.device.id == widgetDeviceId.deviceId) {
                Single.just(state.device)
            } else {
                engine.deviceInteractor.getRemoteDevice(widgetDeviceId.deviceId)
            }
            else -> engine.deviceInteractor.getRemoteDevice(widgetDeviceId.deviceId)
        }.toFlowable()
}
