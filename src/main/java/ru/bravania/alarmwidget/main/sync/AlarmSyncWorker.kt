/*
 * Refreshes the alarm widget's stored alarm list as a WorkManager job. It watches the auth state,
 * then the device selection, fetches alarms for the selected device, saves them and finishes with
 * a view item. Each branch that settles the result saves a list state through
 * alarmWidgetInteractor and then calls emitter.onSuccess. These branches are the unauthenticated
 * case, no device, a loaded list and the error fallback. A SingleEmitter accepts only its first
 * success, so later emissions are ignored.
 */
package ru.bravania.alarmwidget.main.sync

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import ru.bravania.alarmwidget.common.exception.NoAlarmsException
import ru.bravania.alarmwidget.common.model.ItemAlarmList
import ru.bravania.alarmwidget.common.model.ItemAlarmListDeviceNotSelected
import ru.bravania.alarmwidget.common.model.ItemAlarmListUnauthenticated
import ru.bravania.alarmwidget.main.AlarmWidgetUpdateLifecycleWorker
import ru.bravania.alarmwidget.main.enqueueUnique
import ru.bravania.alarmwidget.main.listgeneration.mapToView
import ru.bravania.alarmwidget.main.render.AlarmRenderWorker
import ru.bravania.alarmwidget.main.sync.di.AlarmWidgetSyncComponent
import ru.bravania.alarmwidget.main.sync.di.DaggerAlarmWidgetSyncComponent
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSelected
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListDeviceNotSupported
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListStandaloneMode
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListUnauthenticated
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication
import ru.bravania.sdk.auth.domain.model.Unauthenticated
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StateEmpty
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.device.domain.model.StatusEmpty

class AlarmSyncWorker(
    context: Context,
    params: WorkerParameters
) : AlarmWidgetUpdateLifecycleWorker("AlarmSyncWorker", context, params) {

    companion object {
        /**
         * Requests expedited execution, falling back to ordinary work when the expedited quota is
         * used up, and enqueues it through enqueueUnique under this worker's tag.
         */
        fun enqueue(context: Context): Operation = OneTimeWorkRequest.Builder(AlarmSyncWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build().enqueueUnique(
            context = context,
            tag = "AlarmSyncWorker"
        )
    }

    /**
     * Passed into every fallback list state and its matching view item built below, so all
     * placeholder states share one value.
     */
    var alpha: Float = 0.6f

    /**
     * The alarm list itself is only logged and mapped to success. An error passed to the emitter
     * fails the work. Both doFinally actions run on success, error or disposal, so the render
     * worker is finished and the worker stopped in every case.
     */
    override fun createWork(): Single<Result> = getAlarmList(
        component = featureComponent
    )
        .doOnSubscribe { SLog.v("AlarmSyncWorker", "[createWork] no args") }
        .doOnSuccess { SLog.v("AlarmSyncWorker", "[createWork] alarmList: %s", it) }
        .doOnError { SLog.e("AlarmSyncWorker", "{createWork] failed: %s", it) }
        .map { Result.success() }
        .doFinally { enqueueNextWorker() }
        .doFinally { stopWorker() }

    // Checks auth and device state, then loads and saves the alarm list and emits its view model;
    // any failure is turned into a fallback alarm list state by mapError
    private fun getAlarmList(
        component: AlarmWidgetSyncComponent
    ): Single<ItemAlarmList> {
        // The result comes from the emitter, not from the inner chain, which ends as a
        // Completable. The emitter is handed to the helpers so any stage can settle the Single
        // early.
        return Single.create { emitter ->
            val disposable: Disposable = checkAuthenticated(component, emitter)
                .flatMap { checkDeviceSelected(component, emitter) }
                .flatMapSingle { component.alarmSyncProvider.obtainer.getAlarms(it) }
                .flatMapCompletable {
                    // The view item is emitted only after the save completes, so it never runs
                    // ahead of what is stored.
                    component.alarmWidgetInteractor
                        .saveAlarmList(it)
                        .doOnComplete { emitter.onSuccess(it.mapToView()) }
                }
                .onErrorResumeNext { mapError(component, emitter, it) }
                .subscribe()

            // Disposing the Single, for example when the work ends, also cancels the inner auth
            // and device subscriptions.
            emitter.setDisposable(disposable)
        }
    }

    private fun checkAuthenticated(
        component: AlarmWidgetSyncComponent,
        emitter: SingleEmitter<ItemAlarmList>
    ): Flowable<Authentication> {
        // An Unauthenticated state saves the unauthenticated placeholder and settles the Single.
        // It is then dropped by the filter, so only Authenticated states reach the device check.
        return component.authInteractor.state
            .flatMap {
                if (it is Unauthenticated) {
                    component.alarmWidgetInteractor
                        .saveAlarmList(AlarmListUnauthenticated(alpha))
                        .doOnComplete { emitter.onSuccess(ItemAlarmListUnauthenticated(alpha)) }
                        .andThen(Flowable.just(it))
                } else Flowable.just(it)
            }
            .filter { it is Authenticated }
    }

    internal fun checkDeviceSelected(
        component: AlarmWidgetSyncComponent,
        emitter: SingleEmitter<ItemAlarmList>
    ): Flowable<Device> {
        // distinctUntilChanged skips repeated equal states. For a selected device, the load method
        // is stored from its config, and the SDK's NoAlarmsException is rewrapped as the app's own
        // so mapError can recognise it. An empty state saves the device-not-selected placeholder.
        // Only selected devices whose status is not StatusEmpty pass on to getAlarms.
        return component.deviceInteractor.state
            .distinctUntilChanged()
            .flatMap {
                (if (it is StateSelected) component.alarmWidgetInteractor
                    .putAlarmLoadMethod(it.device.supportedFeatures.config.autostart.byDefaults, it.device.supportedFeatures.config.xml)
                    .onErrorResumeNext { error ->
                        when (error) {
                            is ru.bravania.sdk.alarmwidget.domain.exception.NoAlarmsException -> Completable.error(NoAlarmsException())
                            else -> Completable.error(error)
                        }
                    }
                else Completable.complete())
                    .andThen(
                        if (it is StateEmpty)
                            component.alarmWidgetInteractor.saveAlarmList(AlarmListDeviceNotSelected(alpha))
                                .doOnComplete { emitter.onSuccess(ItemAlarmListDeviceNotSelected(alpha)) }
                                .andThen(Flowable.just(it))
                        else Flowable.just(it)
                    )
            }
            .filter { it is StateSelected }
            .map { it as StateSelected }
            .map { it.device }
            .filter { it.status !is StatusEmpty }
    }

    /**
     * NoAlarmsException maps to the device-not-supported state, and any other error maps to
     * standalone mode. The chosen state is saved and its view emitted. If that save fails, the
     * error goes to the emitter and the work fails.
     */
    internal fun mapError(
        component: AlarmWidgetSyncComponent,
        emitter: SingleEmitter<ItemAlarmList>,
        it: Throwable
    ) = when (it) {
        is NoAlarmsException -> AlarmListDeviceNotSupported(alpha)
        else -> AlarmListStandaloneMode(alpha)
    }
        .let {
            component.alarmWidgetInteractor
                .saveAlarmList(it)
                .doOnComplete { emitter.onSuccess(it.mapToView()) }
        }
        .doOnError { emitter.onError(it) }

    private fun enqueueNextWorker() {
        // Hands off to the render step once syncing is over.
        AlarmRenderWorker.finish(applicationContext)
    }

    /**
     * Built lazily on first use in createWork, from the SDK component and this worker's context.
     */
    private val featureComponent: AlarmWidgetSyncComponent by lazy {
        DaggerAlarmWidgetSyncComponent.builder()
            .sdkComponent(SdkManager.sdkComponent)
            .context(context)
            .build()
    }
}
