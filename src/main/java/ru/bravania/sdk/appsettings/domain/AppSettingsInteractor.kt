/*
 * Domain contract for reading, observing and saving app settings and unauthorized-control flags,
 * plus cache and database size queries and cache clearing, exposed as RxJava types: Single for one
 * value, Flowable for a stream of changes, Completable for writes.
 */
package ru.bravania.sdk.appsettings.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

interface AppSettingsInteractor {
    fun getSettings(): Single<AppSettings>

    fun observeChanges(): Flowable<AppSettings>

    fun setSettings(settings: AppSettings): Completable

    fun getUnauthorizedControl(): Single<UnauthorizedControlSettings>

    fun observeUnauthorizedControlChanges(): Flowable<UnauthorizedControlSettings>

    fun setUnauthorizedControl(settings: UnauthorizedControlSettings): Completable

    fun getCacheSize(): Single<Long>

    fun getDatabaseSize(): Single<Long>

    fun clearCache(): Completable

    fun obtainWidgetSettings(): Single<AppSettings>
}
