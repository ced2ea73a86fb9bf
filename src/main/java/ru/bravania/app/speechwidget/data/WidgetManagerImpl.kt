/*
 * Implements WidgetManager as one-shot Singles whose results are observed on the UI scheduler.
 * Transparency and the widget-control flag come from app settings. The device name comes from the
 * first selected-device state.
 */
package ru.bravania.app.speechwidget.data

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.app.speechwidget.domain.WidgetManager
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.StateSelected

private const val TAG = "WidgetManager"

internal class WidgetManagerImpl(
    private val deviceInteractor: DeviceInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val uiScheduler: Scheduler
) : WidgetManager {

    override fun getTransparency(): Single<Float> =
        appSettingsInteractor.getSettings()
            .observeOn(uiScheduler)
            .map { it.widget.transparency }

    override fun controlWithoutAuthActivated(): Single<Boolean> =
        appSettingsInteractor.getUnauthorizedControl()
            .observeOn(uiScheduler)
            .map { it.widgetControl }

    /**
     * Takes the name from the first StateSelected. If the stream completes before one arrives,
     * singleOrError fails, and so does any upstream error; both yield defaultValue. Logging runs
     * before the scheduler switch.
     */
    override fun getDeviceName(defaultValue: String): Single<String> =
        deviceInteractor.state
            .doOnNext { SLog.v(TAG, "[observeDeviceState] state: %s", it) }
            .observeOn(uiScheduler)
            .distinctUntilChanged()
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .take(1)
            .singleOrError()
            .map { it.device.name }
            .onErrorReturnItem(defaultValue)
}
