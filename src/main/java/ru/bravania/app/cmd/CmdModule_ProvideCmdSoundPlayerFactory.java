/*
 * Creates the CmdSoundPlayer for Dagger from an Application, a CmdSoundPlayerDelegates and an
 * AppSettingsInteractor, and leaves construction to CmdModule.provideCmdSoundPlayer. create and
 * the constructor only store the providers, so no dependency is resolved until get() is called.
 * get() then resolves the three providers in order and forwards them, with the stored module, to
 * the static helper.
 */
package ru.bravania.app.cmd;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class CmdModule_ProvideCmdSoundPlayerFactory implements Factory<CmdSoundPlayer> {
  private final CmdModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CmdSoundPlayerDelegates> cmdSoundPlayerDelegatesProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  public CmdModule_ProvideCmdSoundPlayerFactory(CmdModule module,
      Provider<Application> applicationProvider,
      Provider<CmdSoundPlayerDelegates> cmdSoundPlayerDelegatesProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cmdSoundPlayerDelegatesProvider = cmdSoundPlayerDelegatesProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
  }

  @Override
  public CmdSoundPlayer get() {
    // Nothing is cached, so each call asks all three providers again and runs the module method
    // anew.
    return provideCmdSoundPlayer(module, applicationProvider.get(), cmdSoundPlayerDelegatesProvider.get(), appSettingsInteractorProvider.get());
  }

  public static CmdModule_ProvideCmdSoundPlayerFactory create(CmdModule module,
      Provider<Application> applicationProvider,
      Provider<CmdSoundPlayerDelegates> cmdSoundPlayerDelegatesProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider) {
    return new CmdModule_ProvideCmdSoundPlayerFactory(module, applicationProvider, cmdSoundPlayerDelegatesProvider, appSettingsInteractorProvider);
  }

  public static CmdSoundPlayer provideCmdSoundPlayer(CmdModule instance, Application application,
      CmdSoundPlayerDelegates cmdSoundPlayerDelegates,
      AppSettingsInteractor appSettingsInteractor) {
    // If the module returns a null player, checkNotNullFromProvides throws a NullPointerException,
    // so consumers of this binding never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdSoundPlayer(application, cmdSoundPlayerDelegates, appSettingsInteractor));
  }
}
