/*
 * Declares the alarm widget's operations as RxJava Single and Completable results.
 * AlarmWidgetInteractor hands out the V3 and V6 edit contexts and reads or saves the AlarmList and
 * the load method. AlarmWidgetRepository declares the same four list and load-method calls with
 * matching signatures.
 */
package ru.bravania.sdk.alarmwidget.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod

interface AlarmWidgetInteractor {

    fun getAlarmV3Context(): Single<AlarmV3Context>

    fun getAlarmV6Context(): Single<AlarmV6Context>

    fun getAlarmList(): Single<AlarmList>

    fun saveAlarmList(list: AlarmList): Completable

    fun getAlarmLoadMethod(): Single<AlarmLoadMethod>

    fun putAlarmLoadMethod(v3Attribute: Boolean, v6Attribute: Boolean): Completable
}

interface AlarmWidgetRepository {

    fun getAlarmList(): Single<AlarmList>

    fun saveAlarmList(alarmList: AlarmList): Completable

    fun getAlarmLoadMethod(): Single<AlarmLoadMethod>

    fun putAlarmLoadMethod(v3Attribute: Boolean, v6Attribute: Boolean): Completable
}
