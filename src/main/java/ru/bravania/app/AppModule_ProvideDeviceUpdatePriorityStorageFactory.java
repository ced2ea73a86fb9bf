/*
 * Creates a DeviceUpdatePriorityStorage for injection from the Application alone. The module is
 * held for the factory's lifetime, while the Application provider is queried lazily on every get.
 * Both are passed to AppModule.provideDeviceUpdatePriorityStorage. Each call produces a fresh
 * result unless the graph scopes this factory.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.util.DeviceUpdatePriorityStorage;

public final class AppModule_ProvideDeviceUpdatePriorityStorageFactory implements Factory<DeviceUpdatePriorityStorage> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDeviceUpdatePriorityStorageFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceUpdatePriorityStorage get() {
    return provideDeviceUpdatePriorityStorage(module, applicationProvider.get());
  }

  public static AppModule_ProvideDeviceUpdatePriorityStorageFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDeviceUpdatePriorityStorageFactory(module, applicationProvider);
  }

  public static DeviceUpdatePriorityStorage provideDeviceUpdatePriorityStorage(AppModule instance,
      Application application) {
    // A null storage from the module is rejected here with an exception rather than handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceUpdatePriorityStorage(application));
  }
}
