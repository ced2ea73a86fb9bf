/*
 * Provides the minutes storage, built from the Application and kept as one instance per ViewScope
 * component.
 */
package ru.bravania.app.feature.device.commands

import android.app.Application
import dagger.Module
import dagger.Provides
import ru.bravania.app.feature.ViewScope

@Module
class CommandModule {

    @Provides
    @ViewScope
    fun provideEngineStartMinutesStorage(
        application: Application,
    ): EngineStartMinutesStorage =
        EngineStartMinutesStorageImpl(application)
}
