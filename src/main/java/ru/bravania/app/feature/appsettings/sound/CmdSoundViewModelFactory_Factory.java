/*
 * Supplies CmdSoundViewModelFactory instances through Dagger's Factory contract by combining a
 * String key with the app-settings interactor, a CmdSoundPlayer and a UI Scheduler. The providers
 * are held unresolved. get() resolves all four and hands them to newInstance, which calls the
 * constructor.
 */
package ru.bravania.app.feature.appsettings.sound;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.cmd.CmdSoundPlayer;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;

public final class CmdSoundViewModelFactory_Factory implements Factory<CmdSoundViewModelFactory> {
  /**
   * A plain String provider whose key is passed on exactly as this binding yields it; nothing here
   * checks it for null or emptiness.
   */
  private final Provider<String> cmdKeyProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<CmdSoundPlayer> cmdSoundPlayerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public CmdSoundViewModelFactory_Factory(Provider<String> cmdKeyProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<CmdSoundPlayer> cmdSoundPlayerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.cmdKeyProvider = cmdKeyProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.cmdSoundPlayerProvider = cmdSoundPlayerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CmdSoundViewModelFactory get() {
    // Each call creates a new CmdSoundViewModelFactory and reads all four providers again, in the
    // order written.
    return newInstance(cmdKeyProvider.get(), appSettingsInteractorProvider.get(), cmdSoundPlayerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the providers without calling any of them.
   */
  public static CmdSoundViewModelFactory_Factory create(Provider<String> cmdKeyProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<CmdSoundPlayer> cmdSoundPlayerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new CmdSoundViewModelFactory_Factory(cmdKeyProvider, appSettingsInteractorProvider, cmdSoundPlayerProvider, uiSchedulerProvider);
  }

  public static CmdSoundViewModelFactory newInstance(String cmdKey,
      AppSettingsInteractor appSettingsInteractor, CmdSoundPlayer cmdSoundPlayer,
      Scheduler uiScheduler) {
    return new CmdSoundViewModelFactory(cmdKey, appSettingsInteractor, cmdSoundPlayer, uiScheduler);
  }
}
