/*
 * Data-side contract for app settings: one-shot read and write, cache and database sizes, cache
 * clearing and widget settings. The unauthorized-control read returns a Maybe, which may complete
 * without a value; UserSettingsRepository holds the matching setter.
 */
package ru.bravania.sdk.appsettings.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

interface AppSettingsRepository {
    fun getSettings(): Single<AppSettings>

    fun setSettings(appSettings: AppSettings): Completable

    @Deprecated("Unauthorized control settings storage moved to UserSettingsRepository")
    fun getUnauthorizedControl(): Maybe<UnauthorizedControlSettings>

    fun getCacheSize(): Single<Long>

    fun getDatabaseSize(): Single<Long>

    fun clearCache(): Completable

    fun obtainWidgetSettings(): Single<AppSettings>
}
