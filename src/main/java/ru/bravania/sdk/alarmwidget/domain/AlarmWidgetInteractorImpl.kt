/*
 * Serves the alarm widget's domain calls by passing alarm list and load-method reads and writes to
 * the repository unchanged. It also hands out the injected V3 and V6 context objects wrapped in
 * Single.
 */
package ru.bravania.sdk.alarmwidget.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod

class AlarmWidgetInteractorImpl(
        private val repository: AlarmWidgetRepository,
        private val contextV3: AlarmV3Context,
        private val contextV6: AlarmV6Context
) : AlarmWidgetInteractor {

    //region AlarmWidgetInteractor
    override fun getAlarmV3Context(): Single<AlarmV3Context> = Single.just(contextV3)

    override fun getAlarmV6Context(): Single<AlarmV6Context> = Single.just(contextV6)

    override fun getAlarmList(): Single<AlarmList> = repository.getAlarmList()

    override fun saveAlarmList(list: AlarmList): Completable = repository.saveAlarmList(list)

    override fun getAlarmLoadMethod(): Single<AlarmLoadMethod> = repository.getAlarmLoadMethod()

    /**
     * Both flags are passed through unchanged; the repository decides which AlarmLoadMethod they
     * lead to.
     */
    override fun putAlarmLoadMethod(v3Attribute: Boolean, v6Attribute: Boolean): Completable {
        return repository.putAlarmLoadMethod(v3Attribute, v6Attribute)
    }
    //endregion
}
