/*
 * Dagger Factory that builds a CmdInteractor by calling SdkModule.provideCmdInteractor with an
 * Application, a CmdWorkerProvider, a SlnetComponent, a CacheStorageFactory, a DeviceDAO, a
 * TimeProvider and the SdkContext, each taken from its own provider. get() reads all seven
 * providers anew and goes through the static helper, which refuses a null result from the module.
 * create wraps the constructor, and the static helper also serves callers that already hold the
 * values. No instance is kept, so each get() runs the module method again.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.cmd.domain.engine.CmdWorkerProvider;
import ru.bravania.sdk.device.data.DeviceDAO;

public final class SdkModule_ProvideCmdInteractorFactory implements Factory<CmdInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CmdWorkerProvider> delegateProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<DeviceDAO> deviceDAOProvider;

  /**
   * Holds a Provider of TimeProvider, not a TimeProvider itself, and get() unwraps it with
   * timeProvider.get().
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideCmdInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<CmdWorkerProvider> delegateProvider, Provider<SlnetComponent> slnetProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.delegateProvider = delegateProvider;
    this.slnetProvider = slnetProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.deviceDAOProvider = deviceDAOProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public CmdInteractor get() {
    // Providers are read in argument order, so one that throws stops the call before the module
    // runs.
    return provideCmdInteractor(module, applicationProvider.get(), delegateProvider.get(), slnetProvider.get(), cacheStorageFactoryProvider.get(), deviceDAOProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideCmdInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<CmdWorkerProvider> delegateProvider, Provider<SlnetComponent> slnetProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideCmdInteractorFactory(module, applicationProvider, delegateProvider, slnetProvider, cacheStorageFactoryProvider, deviceDAOProvider, timeProvider, sdkContextProvider);
  }

  public static CmdInteractor provideCmdInteractor(SdkModule instance, Application application, CmdWorkerProvider delegate, SlnetComponent slnet, CacheStorageFactory cacheStorageFactory, DeviceDAO deviceDAO, TimeProvider timeProvider, SdkContext sdkContext) {
    // checkNotNullFromProvides throws NullPointerException if provideCmdInteractor returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdInteractor(application, delegate, slnet, cacheStorageFactory, deviceDAO, timeProvider, sdkContext));
  }
}
