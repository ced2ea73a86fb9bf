/*
 * Supplies the two scoped domain objects of the widget sync graph. provideWidgetSyncEngine wires
 * the SDK interactors, the time provider and the injected scheduler into WidgetSyncEngineImpl.
 * provideWidgetCacheManager builds WidgetCacheManagerImpl from the widget interactor and the time
 * provider. Because both methods carry @WidgetSyncScope, each component instance creates each
 * object once and reuses it.
 */
package ru.bravania.widgetsync

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.connection.domain.ConnectionInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.widgetsync.data.VehicleManagerImpl
import ru.bravania.widgetsync.domain.WidgetCacheManager
import ru.bravania.widgetsync.domain.WidgetCacheManagerImpl
import ru.bravania.widgetsync.domain.WidgetSyncEngine
import ru.bravania.widgetsync.domain.WidgetSyncEngineImpl

/**
 * Модуль, который предоставляет зависимости для android определенные в этом пакете
 */
@Module
internal class WidgetSyncModule {

    @Provides
    @WidgetSyncScope
    @JvmName("provideWidgetSyncEngine\$widget_mazdaGoogleRelease")
    internal fun provideWidgetSyncEngine(
        deviceInteractor: DeviceInteractor,
        vehiclesInteractor: VehiclesInteractor,
        userInteractor: UserInteractor,
        cmdInteractor: CmdInteractor,
        authInteractor: AuthInteractor,
        connectionInteractor: ConnectionInteractor,
        appSettingsInteractor: AppSettingsInteractor,
        securityInteractor: SecurityInteractor,
        timeProvider: TimeProvider,
        scheduler: Scheduler
    ): WidgetSyncEngine {
        // Every argument is passed by name, so the order of the constructor parameters does not
        // matter here; only VehicleManagerImpl is created on the spot rather than taken from the
        // graph.
        return WidgetSyncEngineImpl(
            deviceInteractor = deviceInteractor,
            vehiclesInteractor = vehiclesInteractor,
            userInteractor = userInteractor,
            cmdInteractor = cmdInteractor,
            authInteractor = authInteractor,
            connectionInteractor = connectionInteractor,
            appSettingsInteractor = appSettingsInteractor,
            securityInteractor = securityInteractor,
            vehicleManager = VehicleManagerImpl(),
            timeProvider = timeProvider,
            scheduler = scheduler
        )
    }

    @Provides
    @WidgetSyncScope
    @JvmName("provideWidgetCacheManager\$widget_mazdaGoogleRelease")
    internal fun provideWidgetCacheManager(
        widgetInteractor: WidgetInteractor,
        timeProvider: TimeProvider
    ): WidgetCacheManager {
        // These arguments are positional, so they must follow the WidgetCacheManagerImpl
        // constructor order: the interactor first, then the time provider.
        return WidgetCacheManagerImpl(widgetInteractor, timeProvider)
    }
}
