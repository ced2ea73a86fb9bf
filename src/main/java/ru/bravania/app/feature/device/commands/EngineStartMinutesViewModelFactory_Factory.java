/*
 * Builds EngineStartMinutesViewModelFactory for Dagger from a single EngineStartMinutesStorage
 * provider, which is resolved on each get() and passed to newInstance.
 */
package ru.bravania.app.feature.device.commands;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineStartMinutesViewModelFactory_Factory implements Factory<EngineStartMinutesViewModelFactory> {
  private final Provider<EngineStartMinutesStorage> engineStartMinutesStorageProvider;

  public EngineStartMinutesViewModelFactory_Factory(
      Provider<EngineStartMinutesStorage> engineStartMinutesStorageProvider) {
    this.engineStartMinutesStorageProvider = engineStartMinutesStorageProvider;
  }

  @Override
  public EngineStartMinutesViewModelFactory get() {
    // There is no caching: every call creates a new EngineStartMinutesViewModelFactory around
    // whatever storage the provider returns at that moment.
    return newInstance(engineStartMinutesStorageProvider.get());
  }

  public static EngineStartMinutesViewModelFactory_Factory create(
      Provider<EngineStartMinutesStorage> engineStartMinutesStorageProvider) {
    return new EngineStartMinutesViewModelFactory_Factory(engineStartMinutesStorageProvider);
  }

  public static EngineStartMinutesViewModelFactory newInstance(
      EngineStartMinutesStorage engineStartMinutesStorage) {
    return new EngineStartMinutesViewModelFactory(engineStartMinutesStorage);
  }
}
