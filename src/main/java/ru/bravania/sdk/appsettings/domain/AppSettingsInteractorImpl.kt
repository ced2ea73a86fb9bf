/*
 * Puts two settings repositories behind one interface. Reads fetch the app settings and replace
 * their unauthorized-control part with the result resolved from the user level, then the app
 * level. Saving settings or fetching widget settings pushes the result into a subject that
 * observers can watch. Saving unauthorized-control settings pushes into a separate subject.
 * Neither subject replays, so an observer sees only values emitted after it subscribes.
 */
package ru.bravania.sdk.appsettings.domain

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

class AppSettingsInteractorImpl(
    private val appSettingsRepository: AppSettingsRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val scheduler: Scheduler
) : AppSettingsInteractor {
    /**
     * Only setSettings (on completion) and obtainWidgetSettings (on success) emit here. There is
     * no initial value.
     */
    private val changes: PublishSubject<AppSettings> = PublishSubject.create()
    /**
     * Only setUnauthorizedControl emits here.
     */
    private val unauthorizedControlChanges: PublishSubject<UnauthorizedControlSettings> =
        PublishSubject.create()

    /**
     * With LATEST, a slow subscriber keeps only the newest pending value; settings emitted in
     * between are dropped.
     */
    override fun observeChanges(): Flowable<AppSettings> =
        changes.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Loads the settings, then overwrites their unauthorizedControl with the resolved value. A
     * failure in either step fails the Single. Nothing is emitted to observers.
     */
    override fun getSettings(): Single<AppSettings> =
        appSettingsRepository.getSettings()
            .doOnSubscribe { SLog.v("AppSettingsInteractor", "[getSettings] no args") }
            .flatMap { settings ->
                getUnauthorizedControl()
                    .map { unauthorizedControl -> settings.copy(unauthorizedControl = unauthorizedControl) }
            }
            .doOnSuccess { SLog.v("AppSettingsInteractor", "[getSettings] settings: %s", it) }
            .doOnError { SLog.e("AppSettingsInteractor", "[getSettings] failed: %s", it) }

    /**
     * Observers are notified on the scheduler, after the completion log, and only if the
     * repository completes; an error emits nothing.
     */
    override fun setSettings(settings: AppSettings): Completable =
        appSettingsRepository.setSettings(settings)
            .observeOn(scheduler)
            .doOnSubscribe { SLog.v("AppSettingsInteractor", "[setSettings] settings: %s", settings) }
            .doOnComplete { SLog.v("AppSettingsInteractor", "[setSettings] completed") }
            .doOnError { SLog.e("AppSettingsInteractor", "[setSettings] failed: %s", it) }
            .doOnComplete { changes.onNext(settings) }


    /**
     * Unlike getSettings, the merged result is pushed to observeChanges subscribers, on the
     * scheduler.
     */
    override fun obtainWidgetSettings(): Single<AppSettings> =
        appSettingsRepository.obtainWidgetSettings()
            .flatMap { settings ->
                getUnauthorizedControl()
                    .map { unauthorizedControl -> settings.copy(unauthorizedControl = unauthorizedControl) }
            }
            .observeOn(scheduler)
            .doOnSuccess { changes.onNext(it) }
            .doOnSuccess { SLog.v("AppSettingsInteractor", "[obtainWidgetSettings] settings: %s", it) }
            .doOnError { SLog.e("AppSettingsInteractor", "[obtainWidgetSettings] failed: %s", it) }

    // The user's own setting wins; otherwise the app-level one, otherwise everything disabled.
    override fun getUnauthorizedControl(): Single<UnauthorizedControlSettings> =
            userSettingsRepository.getUnauthorizedControl().switchIfEmpty(
                appSettingsRepository.getUnauthorizedControl()
                    .defaultIfEmpty(UnauthorizedControlSettings(false, false, false))
            )
                .toSingle()
                .doOnSubscribe { SLog.v("AppSettingsInteractor", "[getUnauthorizedControl] no args") }
                .doOnSuccess { SLog.v("AppSettingsInteractor", "[getUnauthorizedControl] unauthorizedControl: %s", it) }
                .doOnError { SLog.e("AppSettingsInteractor", "[getUnauthorizedControl] failed: %s", it) }

    /**
     * Once this completes, getUnauthorizedControl returns this user value ahead of the app-level
     * one. No observeOn is applied, so subscribers are notified on whatever thread the repository
     * completes on.
     */
    override fun setUnauthorizedControl(settings: UnauthorizedControlSettings): Completable =
        userSettingsRepository.setUnauthorizedControl(settings)
            .doOnSubscribe { SLog.v("AppSettingsInteractor", "[setUnauthorizedControl] settings: %s", settings) }
            .doOnComplete { SLog.v("AppSettingsInteractor", "[setUnauthorizedControl] completed") }
            .doOnComplete {
                unauthorizedControlChanges.onNext(settings)
            }


    override fun observeUnauthorizedControlChanges(): Flowable<UnauthorizedControlSettings> =
        unauthorizedControlChanges.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Passes straight through to the repository with no logging or scheduler switch, as do
     * clearCache and getDatabaseSize.
     */
    override fun getCacheSize(): Single<Long> =
        appSettingsRepository.getCacheSize()

    override fun clearCache(): Completable = appSettingsRepository.clearCache()

    override fun getDatabaseSize(): Single<Long> =
        appSettingsRepository.getDatabaseSize()
}
