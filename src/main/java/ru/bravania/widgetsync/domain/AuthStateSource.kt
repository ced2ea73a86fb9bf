/*
 * Switches from app settings to the engine's authentication state publisher.
 */
package ru.bravania.widgetsync.domain

import org.reactivestreams.Publisher
import ru.bravania.sdk.appsettings.domain.model.AppSettings
import ru.bravania.sdk.auth.domain.model.Authentication

/**
 * [AppSettings] → [Authentication]
 */
internal class AuthStateSource(
    private val impl: WidgetSyncEngineImpl
) : (AppSettings) -> Publisher<out Authentication> {
    /**
     * The settings argument is unused; every call returns impl.authInteractor.state, whatever
     * settings arrive.
     */
    override fun invoke(settings: AppSettings) = impl.authInteractor.state
}
