/*
 * Dagger module that provides app-scoped command sound players. Two named CmdSoundsRes sets map
 * sound events to raw resources. provideCmdSoundPlayerDelegates wraps each set in a
 * CmdSoundPlayerSimple, and both use the scheduler given to the module's constructor.
 * provideCmdSoundPlayer passes these delegates, the AppSettingsInteractor and the same scheduler
 * to a CmdSoundPlayerSelector, which is the object callers receive as CmdSoundPlayer.
 */
package ru.bravania.app.cmd

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import ru.bravania.app.AppScope
import ru.bravania.app.R
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

@Module
class CmdModule(
    private val ioScheduler: Scheduler,
) {

    @Provides
    @AppScope
    @Named("cmd_sounds_default")
    fun provideCmdSoundsDefault() = CmdSoundsRes(
        engineStart = R.raw.engine_start,
        engineStop = R.raw.engine_stop,
        arm = R.raw.arm,
        disarm = R.raw.disarm,
        panic = R.raw.panic,
        horn = R.raw.horn,
        cmdStart = R.raw.cmd_start,
        cmdFailed = R.raw.cmd_failed,
        trunkOpen = R.raw.trunk_open,
        webasto = R.raw.heater_switch
    )

    @Provides
    @AppScope
    @Named("cmd_sounds_remote_key")
    fun provideCmdSoundsRemoteKey() = CmdSoundsRes(
        engineStart = R.raw.engine_start_remote_key,
        engineStop = R.raw.engine_stop_remote_key,
        arm = R.raw.arm_remote_key,
        disarm = R.raw.disarm_remote_key,
        panic = R.raw.panic_remote_key,
        horn = R.raw.horn_remote_key,
        cmdStart = R.raw.cmd_start_remote_key,
        cmdFailed = R.raw.cmd_failed_remote_key
    )

    @Provides
    @AppScope
    fun provideCmdSoundPlayerDelegates(
        application: Application,
        @Named("cmd_sounds_default") res: CmdSoundsRes,
        @Named("cmd_sounds_remote_key") remoteKey: CmdSoundsRes
    ): CmdSoundPlayerDelegates {
        val context: Context = application
        return CmdSoundPlayerDelegates(
            default = CmdSoundPlayerSimple(context, res, ioScheduler),
            remoteKey = CmdSoundPlayerSimple(context, remoteKey, ioScheduler)
        )
    }

    @Provides
    @AppScope
    fun provideCmdSoundPlayer(
        application: Application,
        cmdSoundPlayerDelegates: CmdSoundPlayerDelegates,
        appSettingsInteractor: AppSettingsInteractor
    ): CmdSoundPlayer {
        // The selector receives the same AppScope delegates instance that the previous provider
        // built, so both of its players are shared with any other consumer of that instance.
        return CmdSoundPlayerSelector(
            application,
            cmdSoundPlayerDelegates,
            appSettingsInteractor,
            ioScheduler
        )
    }
}
