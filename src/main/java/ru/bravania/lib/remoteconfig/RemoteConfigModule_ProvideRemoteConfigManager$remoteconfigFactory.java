/*
 * Bridges the module's manager method to a Provider. get fetches the config and the scheduler from
 * their providers and passes them to the static helper, which calls the module and rejects a null
 * manager. The factory keeps no cached result, so each get asks the module again unless a caller
 * such as the component wraps it in DoubleCheck.
 */
package ru.bravania.lib.remoteconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.remoteconfig.domain.RemoteConfig;
import ru.bravania.lib.remoteconfig.domain.RemoteConfigManager;

@SuppressWarnings("all")
public final class RemoteConfigModule_ProvideRemoteConfigManager$remoteconfigFactory implements Factory<RemoteConfigManager> {
  private final RemoteConfigModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Scheduler> schedulerProvider;

  public RemoteConfigModule_ProvideRemoteConfigManager$remoteconfigFactory(
      RemoteConfigModule module, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteConfigManager get() {
    // The config is fetched before the scheduler; both come from providers given at construction.
    return provideRemoteConfigManager$remoteconfig(module, remoteConfigProvider.get(), schedulerProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigManager$remoteconfigFactory create(
      RemoteConfigModule module, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Scheduler> schedulerProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigManager$remoteconfigFactory(module, remoteConfigProvider, schedulerProvider);
  }

  public static RemoteConfigManager provideRemoteConfigManager$remoteconfig(
      RemoteConfigModule instance, RemoteConfig remoteConfig, Scheduler scheduler) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigManager$remoteconfig(remoteConfig, scheduler));
  }
}
