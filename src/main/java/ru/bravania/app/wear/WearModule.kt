/*
 * Provides the WearConnectionManager according to the otpVisible flag. When it is true, this is
 * the Data Layer client using the scheduler given to the module; otherwise it is the silent dummy.
 */
package ru.bravania.app.wear

import android.app.Application
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.app.AppConfig
import ru.bravania.app.AppScope

@Module
class WearModule(private val ioScheduler: Scheduler) {

    @Provides
    @AppScope
    fun provideWearConnectionManager(application: Application, appConfig: AppConfig): WearConnectionManager {
        return if (appConfig.uiConfig.otpVisible) WearConnectionManagerImpl(application, ioScheduler)
        else WearConnectionManagerDummy()
    }
}
