/*
 * Builds the widget's alarm list for one device from its XML settings. It reads the widget
 * transparency from the app settings, then follows the device's XML settings context. It checks
 * the enabled, hour, minute and weekday fields of three alarm slots, fetches their variable values
 * and turns each slot into an AlarmItem. The first finished list, with the saved transparency,
 * completes the Single; missing fields end it with NoAlarmsException instead.
 */
package ru.bravania.alarmwidget.xmlsettings

import io.reactivex.Observable
import io.reactivex.Single
import ru.bravania.alarmwidget.common.AlarmObtainer
import ru.bravania.alarmwidget.common.exception.NoAlarmsException
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

class AlarmObtainerXmlSettings(
  private val appSettingsInteractor: AppSettingsInteractor,
  private val xmlSettingsInteractor: XmlSettingsInteractor
) : AlarmObtainer {

  override fun getAlarms(device: Device): Single<AlarmList> {
    return Single
      .create<AlarmList> { emitter ->
        // Default widget transparency, replaced by the value from the app settings
        var alpha = DEFAULT_ALPHA_VALUE
        // The transparency is stored before the XML context is requested, so the final map always
        // sees the value from the settings.
        appSettingsInteractor.getSettings()
          .map { it.widget.transparency }
          .doOnSuccess { alpha = it }
          .flatMapObservable { xmlSettingsInteractor.getXmlSettingsContext(device.id) }
          .distinctUntilChanged()
          .checkFieldsNotNullAndGet { emitter.onError(NoAlarmsException()) }
          .concatMapSingle { (xmlSettingsContext, lines) -> xmlSettingsInteractor.fetchVariables(device.id, lines, xmlSettingsContext).andThen(Single.just(xmlSettingsContext)) }
          .flatMapSingle { config -> Observable.range(FIRST_ALARM, MAX_ALARM_COUNT).map { alarmNum -> config.createAlarmData(alarmNum) }.toList() }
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

private const val TAG = "AlarmObtainerXmlSettings"

private const val DEFAULT_ALPHA_VALUE = 0.6F
private const val FIRST_ALARM = 0
private const val SECOND_ALARM = 1
private const val THIRD_ALARM = 2
private const val MAX_ALARM_COUNT = 3

internal fun Observable<XmlSettingsContext>.checkFieldsNotNullAndGet(
    onFieldNull: () -> Unit
): Observable<Pair<XmlSettingsContext, List<Field>>> = map { context: XmlSettingsContext ->
    context.getAllAlarmFields(onFieldNull)
}

private fun XmlSettingsContext.getAllAlarmFields(
    onFieldNull: () -> Unit = { }
): Pair<XmlSettingsContext, List<Field>> {
    // Twelve lookups in the order enabled, hour, minute, weekday, each for slots 0 to 2.
    val fields = arrayOf(
        getField(keyAlarmEnabled(FIRST_ALARM)),
        getField(keyAlarmEnabled(SECOND_ALARM)),
        getField(keyAlarmEnabled(THIRD_ALARM)),
        getField(keyAlarmHour(FIRST_ALARM)),
        getField(keyAlarmHour(SECOND_ALARM)),
        getField(keyAlarmHour(THIRD_ALARM)),
        getField(keyAlarmMinute(FIRST_ALARM)),
        getField(keyAlarmMinute(SECOND_ALARM)),
        getField(keyAlarmMinute(THIRD_ALARM)),
        getField(keyAlarmWeekday(FIRST_ALARM)),
        getField(keyAlarmWeekday(SECOND_ALARM)),
        getField(keyAlarmWeekday(THIRD_ALARM))
    )
    // The callback runs once, however many fields are missing; the returned list then holds fewer
    // than twelve fields.
    if (fields.any { it == null }) onFieldNull()
    val filtered = fields.filterNotNull()
    return this to filtered
}

internal fun mapAlarmsFromXmlSettings(
    device: Device,
    alarms: List<AlarmItem>,
    alpha: Float
) = AlarmListImpl(
    device.id,
    device.name,
    alarms,
    alpha,
    device.status is StatusOnline,
    (device.status as? StatusOffline)?.bleConnection is BleConnectionEstablished
)

internal fun XmlSettingsContext.createAlarmData(alarmNumber: Int) = AlarmItem(
    enabled = getEnabled(alarmNumber),
    hours = getHours(alarmNumber),
    minutes = getMinutes(alarmNumber),
    days = getWeekdays(alarmNumber)
)
