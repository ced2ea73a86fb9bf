package ru.bravania.alarmwidget.settings

import io.reactivex.Single
import ru.bravania.alarmwidget.common.AlarmObtainer
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.settings.domain.SettingsInteractor

class AlarmObtainerSettings(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val settingsInteractor: SettingsInteractor
) : AlarmObtainer {
    /**
     * Emits only the last list from the alarms stream, once that stream completes. If the stream
     * completes without items, the Single emits neither success nor error.
     */
    override fun getAlarms(device: Device): Single<AlarmList> =
        Single.create<AlarmList> { emitter ->

            var alarmList: AlarmList? = null
            // Replaced by the stored transparency before any alarm is mapped, because doOnSuccess
            // runs ahead of flatMapPublisher.
            var alpha: Float = DEFAULT_ALPHA_VALUE

            // The last mapped list is emitted once the alarms stream completes
            emitter.setDisposable(
                appSettingsInteractor.getSettings().map { it.widget.transparency }
                    .doOnSuccess { alpha = it }
                    .flatMapPublisher { settingsInteractor.getAlarms(deviceId = device.id) }
                    .map {
                        // online and bleOnline are never both true. bleOnline needs an offline
                        // status with an established BLE connection.
                        val status = device.status
                        mapToDomain(
                            deviceId = device.id,
                            deviceName = device.name,
                            alarms = it,
                            alpha = alpha,
                            online = status is StatusOnline,
                            bleOnline = (status as? StatusOffline)?.bleConnection is BleConnectionEstablished
                        )
                    }
                    .doOnNext { alarmList = it }
                    .doOnComplete { alarmList?.let(emitter::onSuccess) }
                    .doOnError(emitter::onError)
                    .subscribe()
            )
        }
            .doOnSubscribe { SLog.v(TAG, "[getAlarms] no args") }
            .doOnSuccess { SLog.v(TAG, "[getAlarms] alarmList: %s", it) }
            .doOnError { SLog.e(TAG, "[getAlarms] failed: %s", it) }
}
