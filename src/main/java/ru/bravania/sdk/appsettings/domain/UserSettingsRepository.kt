/*
 * Contract for reading and writing the unauthorized-control flags; the read is a Maybe, so it can
 * complete with no settings.
 */
package ru.bravania.sdk.appsettings.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings

interface UserSettingsRepository {
    fun getUnauthorizedControl(): Maybe<UnauthorizedControlSettings>

    fun setUnauthorizedControl(settings: UnauthorizedControlSettings): Completable
}
