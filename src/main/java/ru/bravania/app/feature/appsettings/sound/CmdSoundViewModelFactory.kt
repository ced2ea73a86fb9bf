/*
 * Creates the command sound view model for a single command key. Along with the key, it passes the
 * system default notification URI as a string, the injected settings interactor, the sound player
 * and the UI scheduler.
 */
package ru.bravania.app.feature.appsettings.sound

import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.cmd.CmdSoundPlayer
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

class CmdSoundViewModelFactory @Inject constructor(
    private val cmdKey: String,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val cmdSoundPlayer: CmdSoundPlayer,
    private val uiScheduler: Scheduler,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Only CmdSoundViewModel or one of its supertypes can be requested; any other class
            // fails with IllegalArgumentException.
            modelClass.isAssignableFrom(CmdSoundViewModel::class.java) -> CmdSoundViewModel(
                cmdKey,
                Settings.System.DEFAULT_NOTIFICATION_URI.toString(),
                appSettingsInteractor,
                cmdSoundPlayer,
                uiScheduler,
            ) as T
            else -> throw IllegalArgumentException("unexpected modelClass: $modelClass")
        }
    }
}
