package ru.bravania.alarmwidget.xmlsettings

import io.reactivex.Observable
import io.reactivex.Single
import ru.bravania.alarmwidget.common.AlarmObtainer
import ru.bravania.alarmwidget.common.exception.NoAlarmsException
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class AlarmObtainerXmlSettings(
  private val appSettingsInteractor: AppSettingsInteractor,
  private val xmlSettingsInteractor: XmlSettingsInteractor
) : AlarmObtainer {

  override fun getAlarms(device: Device): Single<AlarmList> {
    // Alarm numbers 0, 1 and 2 are built for each context, and null items are dropped, so the list
    // has at most three alarms.
    return Single
      .create<AlarmList> { emitter ->
        // Default widget transparency, replaced by the value from the app settings
        var alpha = 0.6f
        // Only the first mapped list reaches the caller, because a Single emitter ignores later
        // results. alpha is set before the XML settings are requested, so the final mapping uses
        // the app value. Disposing the Single also disposes this chain.
        appSettingsInteractor.getSettings()
          .map { it.widget.transparency }
          .doOnSuccess { alpha = it }
          .flatMapObservable { xmlSettingsInteractor.getXmlSettingsContext(device.id) }
          .distinctUntilChanged()
          .checkFieldsNotNullAndGet { emitter.onError(NoAlarmsException()) }
          .concatMapSingle { (xmlSettingsContext, lines) -> xmlSettingsInteractor.fetchVariables(device.id, lines, xmlSettingsContext).andThen(Single.just(xmlSettingsContext)) }
          .flatMapSingle { config -> Observable.range(0, 3).map { alarmNum -> createAlarmData(config, alarmNum) }.toList() }
          .map { items: List<AlarmItem?> -> mutableListOf<AlarmItem>().also { list -> for (item in items) item?.let { list.add(it) } } }
          .map { configlist -> mapAlarmsFromXmlSettings(device, configlist, alpha) }
          .subscribe(emitter::onSuccess, emitter::onError)
          .let(emitter::setDisposable)
      }
      .doOnSubscribe {
        SLog.v(TAG, "[getAlarms] no args")
      }
      .doOnSuccess {
        SLog.v(TAG, "[getAlarms] succeed: %s", it)
      }
      .doOnError {
        SLog.e(TAG, "[getAlarms] failed: %s", it)
      }
  }

  companion object {
    private const val TAG = "AlarmObtainerXmlSettings"
  }
}
