/*
 * Provides one WidgetManagerImpl per AppWidgetFeatureScope, built from the bound context, an
 * AppSettingsInteractor from the graph and the builder's Scheduler passed as the UI scheduler.
 */
package ru.bravania.app.feature.widget

import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.widgetsync.data.WidgetManagerImpl
import ru.bravania.widgetsync.domain.WidgetManager

@Module
class AppWidgetFeatureModule {

    @Provides
    @AppWidgetFeatureScope
    fun provideWidgetManager(
        context: Context,
        appSettingsInteractor: AppSettingsInteractor,
        uiScheduler: Scheduler
    ): WidgetManager {
        return WidgetManagerImpl(context, appSettingsInteractor, uiScheduler)
    }

}
