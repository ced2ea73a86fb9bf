/*
 * Dagger factory that builds a SettingsViewModelFactory from an injected UI Scheduler; create
 * wraps the scheduler provider, and get asks that provider for a scheduler and passes it to
 * newInstance.
 */
package ru.bravania.app.feature.appsettings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SettingsViewModelFactory_Factory implements Factory<SettingsViewModelFactory> {
  private final Provider<Scheduler> uiSchedulerProvider;

  public SettingsViewModelFactory_Factory(Provider<Scheduler> uiSchedulerProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SettingsViewModelFactory get() {
    // Nothing is cached, so each call builds a new SettingsViewModelFactory.
    return newInstance(uiSchedulerProvider.get());
  }

  public static SettingsViewModelFactory_Factory create(Provider<Scheduler> uiSchedulerProvider) {
    return new SettingsViewModelFactory_Factory(uiSchedulerProvider);
  }

  public static SettingsViewModelFactory newInstance(Scheduler uiScheduler) {
    return new SettingsViewModelFactory(uiScheduler);
  }
}
