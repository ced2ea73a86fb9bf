/*
 * Supplies EngineStartMinutesStorage to Dagger by passing the Application from its provider to
 * CommandModule.provideEngineStartMinutesStorage.
 */
package ru.bravania.app.feature.device.commands;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommandModule_ProvideEngineStartMinutesStorageFactory implements Factory<EngineStartMinutesStorage> {
  private final CommandModule module;

  private final Provider<Application> applicationProvider;

  public CommandModule_ProvideEngineStartMinutesStorageFactory(CommandModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EngineStartMinutesStorage get() {
    // Resolves the Application on each call, and nothing is cached here, so the module method runs
    // every time.
    return provideEngineStartMinutesStorage(module, applicationProvider.get());
  }

  public static CommandModule_ProvideEngineStartMinutesStorageFactory create(CommandModule module,
      Provider<Application> applicationProvider) {
    return new CommandModule_ProvideEngineStartMinutesStorageFactory(module, applicationProvider);
  }

  public static EngineStartMinutesStorage provideEngineStartMinutesStorage(CommandModule module,
      Application application) {
    // A null from the module becomes a NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(module.provideEngineStartMinutesStorage(application));
  }
}
