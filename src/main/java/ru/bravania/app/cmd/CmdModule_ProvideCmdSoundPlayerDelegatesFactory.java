/*
 * Produces CmdSoundPlayerDelegates for Dagger by resolving an Application and two CmdSoundsRes
 * values and passing them, with the stored CmdModule, to the module's
 * provideCmdSoundPlayerDelegates. The constructor only stores providers. Each get() queries them
 * in argument order and then delegates to the static helper, which also rejects a null result.
 */
package ru.bravania.app.cmd;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmdModule_ProvideCmdSoundPlayerDelegatesFactory implements Factory<CmdSoundPlayerDelegates> {
  private final CmdModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CmdSoundsRes> cmdSoundsDefaultProvider;

  /**
   * This provider and cmdSoundsDefaultProvider share the CmdSoundsRes type, so only their position
   * tells them apart. Swapping them in create or in the constructor still compiles, but each value
   * is then passed to the module in the other's place.
   */
  private final Provider<CmdSoundsRes> remoteKeyProvider;

  public CmdModule_ProvideCmdSoundPlayerDelegatesFactory(CmdModule module,
      Provider<Application> applicationProvider,
      Provider<CmdSoundsRes> cmdSoundsDefaultProvider, Provider<CmdSoundsRes> remoteKeyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cmdSoundsDefaultProvider = cmdSoundsDefaultProvider;
    this.remoteKeyProvider = remoteKeyProvider;
  }

  @Override
  public CmdSoundPlayerDelegates get() {
    return provideCmdSoundPlayerDelegates(module, applicationProvider.get(), cmdSoundsDefaultProvider.get(), remoteKeyProvider.get());
  }

  public static CmdModule_ProvideCmdSoundPlayerDelegatesFactory create(CmdModule module,
      Provider<Application> applicationProvider,
      Provider<CmdSoundsRes> cmdSoundsDefaultProvider, Provider<CmdSoundsRes> remoteKeyProvider) {
    return new CmdModule_ProvideCmdSoundPlayerDelegatesFactory(module, applicationProvider, cmdSoundsDefaultProvider, remoteKeyProvider);
  }

  public static CmdSoundPlayerDelegates provideCmdSoundPlayerDelegates(CmdModule instance,
      Application application, CmdSoundsRes cmdSoundsDefault, CmdSoundsRes remoteKey) {
    return Preconditions.checkNotNullFromProvides(instance.provideCmdSoundPlayerDelegates(application, cmdSoundsDefault, remoteKey));
  }
}
