/*
 * Supplies a VehiclesDirProvider to Dagger by passing the Application and SdkContext from its
 * providers, with the held SdkModule, to SdkModule.provideVehiclesDirProvider through the static
 * method of the same name. Each get() runs the module method again, and the static method also
 * serves callers that already hold the arguments.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.data.VehiclesDirProvider;

public final class SdkModule_ProvideVehiclesDirProviderFactory implements Factory<VehiclesDirProvider> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideVehiclesDirProviderFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public VehiclesDirProvider get() {
    return provideVehiclesDirProvider(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideVehiclesDirProviderFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideVehiclesDirProviderFactory(module, applicationProvider, sdkContextProvider);
  }

  public static VehiclesDirProvider provideVehiclesDirProvider(SdkModule instance, Application application, SdkContext sdkContext) {
    // A null from the module method becomes a NullPointerException thrown by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideVehiclesDirProvider(application, sdkContext));
  }
}
