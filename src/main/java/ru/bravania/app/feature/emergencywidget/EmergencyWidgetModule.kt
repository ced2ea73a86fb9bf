/*
 * Supplies the widget's CommandStorage and CommandManager implementations. Both are scoped to
 * EmergencyWidgetScope, so each component builds one of each and reuses it. Their inputs, a
 * context, CmdInteractor, the name-override map and the scheduler, come from the component's bound
 * instances and SdkComponent.
 */
package ru.bravania.app.feature.emergencywidget

import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import java.util.HashMap
import ru.bravania.app.feature.emergencywidget.data.CommandManagerImpl
import ru.bravania.app.feature.emergencywidget.data.CommandStorageImpl
import ru.bravania.app.feature.emergencywidget.domain.CommandManager
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage
import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.sdk.cmd.domain.CmdInteractor

@Module
class EmergencyWidgetModule {

    @Provides
    @EmergencyWidgetScope
    @JvmName("provideCommandStorage\$emergencywidget_mazdaGoogleRelease")
    internal fun provideCommandStorage(context: Context): CommandStorage {
        // Storage is built on the context returned by LocaleManager.applyLocale rather than the
        // raw context it receives.
        return CommandStorageImpl(LocaleManager.applyLocale(context))
    }

    @Provides
    @EmergencyWidgetScope
    @JvmName("provideCommandManager\$emergencywidget_mazdaGoogleRelease")
    internal fun provideCommandManager(cmdInteractor: CmdInteractor, overrideNames: HashMap<String, String>, uiScheduler: Scheduler): CommandManager {
        return CommandManagerImpl(cmdInteractor, overrideNames, uiScheduler)
    }

}
