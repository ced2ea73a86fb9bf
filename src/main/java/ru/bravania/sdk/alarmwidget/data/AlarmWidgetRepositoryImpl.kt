/*
 * Persists a single alarm widget state in private SharedPreferences and reads it back, with every
 * read and write run on the injected scheduler. Saving writes the shared alpha plus a KIND tag
 * naming the AlarmList subtype. For AlarmListImpl it also writes the device fields and the indexed
 * alarm entries through the helpers in AlarmWidgetRepositoryImplKt. Loading switches on that tag
 * to choose the matching parse helper. A separate key stores which AlarmLoadMethod applies; it is
 * set from two flags and read back by enum name.
 */
package ru.bravania.sdk.alarmwidget.data

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetRepository
import ru.bravania.sdk.alarmwidget.domain.exception.NoAlarmsException
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSelected
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSupported
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListStandaloneMode
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListUnauthenticated
import ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod

/**
 * @param context Context
 * @param scheduler используемый планировщик
 * */
class AlarmWidgetRepositoryImpl(
    private val context: Context,
    private val scheduler: Scheduler
) : AlarmWidgetRepository {

    /**
     * The lazy delegate opens the preferences on first access, which always happens inside the
     * scheduler-bound callables, so they are first opened on the scheduler thread rather than the
     * caller's.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Возвращает текущее [AlarmList]
     * @return Single с результатом [AlarmList]
     * @see saveAlarmList
     * */
    override fun getAlarmList(): Single<AlarmList> =
        Single.fromCallable {
            // This runs only on subscription, so each subscriber reads the stored state fresh. An
            // unknown or absent tag throws, and fromCallable turns that into onError.
            getCachedWidgetItem()
        }.subscribeOn(scheduler)

    /**
     * @param alarmList текущий [AlarmList]
     * @return Completable
     * @see getAlarmList
     * */
    override fun saveAlarmList(alarmList: AlarmList): Completable =
        Completable.fromAction {
            cacheWidgetItem(alarmList)
        }.subscribeOn(scheduler)


    /**
     * @param alarmList текущий [AlarmList]
     * */
    private fun cacheWidgetItem(alarmList: AlarmList) {
        // All keys are staged on one editor and committed together by apply(). Keys from an
        // earlier save that this save does not overwrite stay in place. For the non-Impl kinds
        // only KIND and ALPHA change, and the tag alone decides which keys are read back.
        with (prefs.edit()) {
            putFloat(ALPHA, alarmList.alpha)
            when (alarmList) {
                is AlarmListImpl -> {
                    putString(KIND, IMPL)
                    putLong(DEVICE_ID, alarmList.deviceId)
                    putString(DEVICE_NAME, alarmList.deviceName)
                    // The reader bounds its loop by LIST_SIZE, so entries left over from an
                    // earlier, longer list are never read.
                    putInt(LIST_SIZE, alarmList.list.size)
                    putAlarmItems(alarmList.list)
                    putBoolean(ONLINE, alarmList.online)
                    putBoolean(BLE_ONLINE, alarmList.bleOnline)
                }
                is AlarmListDeviceNotSelected -> {
                    putString(KIND, DEVICE_NOT_SELECTED)
                }
                is AlarmListDeviceNotSupported -> {
                    putString(KIND, DEVICE_NOT_SUPPORTED)
                }
                is AlarmListUnauthenticated -> {
                    putString(KIND, UNAUTHENTICATED)
                }
                is AlarmListStandaloneMode -> {
                    putString(KIND, STANDALONE_MODE)
                }
            }
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so the Completable completes without waiting for the file write.
            apply()
        }
    }

    /**
     * @return [AlarmList]
     * */
    private fun getCachedWidgetItem(): AlarmList = with (prefs) {
        // With EMPTY as the default, a widget that was never saved matches no branch and falls
        // through to error().
        when (getString(KIND, EMPTY)) {
            IMPL -> parseAlarmListItem()
            DEVICE_NOT_SELECTED -> parseDeviceNotSelectedItem()
            DEVICE_NOT_SUPPORTED -> parseDeviceNotSupportedItem()
            UNAUTHENTICATED -> parseUnauthenticatedItem()
            STANDALONE_MODE -> parseStandaloneItem()
            else -> error("Unsupported alarm widget item: ${getString(KIND, "")}")
        }
    }

    override fun getAlarmLoadMethod(): Single<AlarmLoadMethod> =
        Single.fromCallable {
            // A missing or empty value is reported as NoAlarmsException. Otherwise the stored enum
            // name is restored, and an unrecognised name makes valueOf throw
            // IllegalArgumentException.
            val alarmLoadMethod = prefs.getString(ALARM_LOAD_METHOD, EMPTY)
            if (alarmLoadMethod.isNullOrEmpty()) throw NoAlarmsException()
            AlarmLoadMethod.valueOf(alarmLoadMethod)
        }
        .subscribeOn(scheduler)

    override fun putAlarmLoadMethod(v3Attribute: Boolean, v6Attribute: Boolean): Completable =
        Completable.fromAction {
            // v3Attribute wins when both flags are set: (true, true) stores SETTINGS, and (false,
            // true) stores XML_SETTINGS. (false, false) emits NoAlarmsException and leaves the
            // stored method unchanged.
            val method = when {
                v3Attribute -> AlarmLoadMethod.SETTINGS
                v6Attribute -> AlarmLoadMethod.XML_SETTINGS
                else -> throw NoAlarmsException()
            }
            prefs.edit().putString(ALARM_LOAD_METHOD, method.name).apply()
        }
        .subscribeOn(scheduler)
}
