/*
 * Produces a DeviceInteractor by passing the module's provideDeviceInteractor a repository and a
 * scheduler, each read from its provider when get() runs, and refuses a null result.
 */
package ru.bravania.sdk.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.device.domain.DeviceRepository;

public final class DeviceSdkModule_ProvideDeviceInteractorFactory implements Factory<DeviceInteractor> {
  private final DeviceSdkModule module;

  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public DeviceSdkModule_ProvideDeviceInteractorFactory(DeviceSdkModule module,
      Provider<DeviceRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeviceInteractor get() {
    // The repository is read from its provider on every call. In DaggerDeviceSdkComponent that
    // provider is memoized, so repeated calls reuse one repository while still building a new
    // interactor each time.
    return provideDeviceInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static DeviceSdkModule_ProvideDeviceInteractorFactory create(DeviceSdkModule module,
      Provider<DeviceRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new DeviceSdkModule_ProvideDeviceInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static DeviceInteractor provideDeviceInteractor(DeviceSdkModule instance,
      DeviceRepository repository, Scheduler scheduler) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInteractor(repository, scheduler));
  }
}
