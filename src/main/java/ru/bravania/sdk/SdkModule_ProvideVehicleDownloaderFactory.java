/*
 * Supplies a VehicleDownloader to Dagger: get() reads the Application, VehiclesDirProvider and
 * SdkContext from its three providers and hands them, with the held SdkModule, to the static
 * provideVehicleDownloader. That static method calls SdkModule.provideVehicleDownloader and
 * rejects a null result. Nothing is cached here, so every get() runs the module method again.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.data.VehicleDownloader;
import ru.bravania.sdk.vehicles.data.VehiclesDirProvider;

public final class SdkModule_ProvideVehicleDownloaderFactory implements Factory<VehicleDownloader> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<VehiclesDirProvider> vehiclesDirProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideVehicleDownloaderFactory(SdkModule module, Provider<Application> applicationProvider, Provider<VehiclesDirProvider> vehiclesDirProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.vehiclesDirProvider = vehiclesDirProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public VehicleDownloader get() {
    // Java evaluates arguments left to right, so each call asks the providers in the order
    // Application, VehiclesDirProvider, SdkContext; if one throws, the rest and the module are
    // skipped.
    return provideVehicleDownloader(module, applicationProvider.get(), vehiclesDirProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideVehicleDownloaderFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<VehiclesDirProvider> vehiclesDirProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideVehicleDownloaderFactory(module, applicationProvider, vehiclesDirProvider, sdkContextProvider);
  }

  public static VehicleDownloader provideVehicleDownloader(SdkModule instance, Application application, VehiclesDirProvider vehiclesDirProvider, SdkContext sdkContext) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // downloader fails here and not at the place it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleDownloader(application, vehiclesDirProvider, sdkContext));
  }
}
