/*
 * Supplies a VehiclesInteractor to Dagger. The constructor and create() store the SdkModule and
 * ten providers. get() pulls one value from each provider, in field order, and passes them to the
 * static provideVehiclesInteractor. That method calls SdkModule.provideVehiclesInteractor and
 * throws on a null result. Two of the inputs, VehicleDownloader and VehiclesDirProvider, are the
 * same types that SdkModule_ProvideVehicleDownloaderFactory and
 * SdkModule_ProvideVehiclesDirProviderFactory build. Nothing is cached, so each get() repeats the
 * whole chain.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.vehicles.data.DensityProvider;
import ru.bravania.sdk.vehicles.data.IconsDirProvider;
import ru.bravania.sdk.vehicles.data.IconsDownloader;
import ru.bravania.sdk.vehicles.data.VehicleDownloader;
import ru.bravania.sdk.vehicles.data.VehiclesDirProvider;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class SdkModule_ProvideVehiclesInteractorFactory implements Factory<VehiclesInteractor> {
  /**
   * The module instance that does the construction; it is passed as the receiver, not through a
   * provider, so it stays fixed for the factory's life.
   */
  private final SdkModule module;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<SdkDatabase> sdkDatabaseProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<IconsDownloader> iconsDownloaderProvider;

  private final Provider<IconsDirProvider> iconsDirProvider;

  private final Provider<VehicleDownloader> vehicleDownloaderProvider;

  private final Provider<VehiclesDirProvider> vehiclesDirProvider;

  /**
   * Holds a Provider<TimeProvider>: one get() yields the TimeProvider handed to the module.
   * densityProvider below follows the same pattern for DensityProvider.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<DensityProvider> densityProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * All ten provider types differ from one another, so passing two of them in the wrong order
   * fails to compile instead of wiring a wrong dependency.
   */
  public SdkModule_ProvideVehiclesInteractorFactory(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SlnetComponent> slnetProvider, Provider<IconsDownloader> iconsDownloaderProvider, Provider<IconsDirProvider> iconsDirProvider, Provider<VehicleDownloader> vehicleDownloaderProvider, Provider<VehiclesDirProvider> vehiclesDirProvider, Provider<TimeProvider> timeProvider, Provider<DensityProvider> densityProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.sdkDatabaseProvider = sdkDatabaseProvider;
    this.slnetProvider = slnetProvider;
    this.iconsDownloaderProvider = iconsDownloaderProvider;
    this.iconsDirProvider = iconsDirProvider;
    this.vehicleDownloaderProvider = vehicleDownloaderProvider;
    this.vehiclesDirProvider = vehiclesDirProvider;
    this.timeProvider = timeProvider;
    this.densityProvider = densityProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public VehiclesInteractor get() {
    // Each call queries all ten providers and the module again, and this factory keeps no
    // interactor between calls. An exception from any provider stops the call before the module
    // runs.
    return provideVehiclesInteractor(module, cacheStorageFactoryProvider.get(), sdkDatabaseProvider.get(), slnetProvider.get(), iconsDownloaderProvider.get(), iconsDirProvider.get(), vehicleDownloaderProvider.get(), vehiclesDirProvider.get(), timeProvider.get(), densityProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideVehiclesInteractorFactory create(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SlnetComponent> slnetProvider, Provider<IconsDownloader> iconsDownloaderProvider, Provider<IconsDirProvider> iconsDirProvider, Provider<VehicleDownloader> vehicleDownloaderProvider, Provider<VehiclesDirProvider> vehiclesDirProvider, Provider<TimeProvider> timeProvider, Provider<DensityProvider> densityProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideVehiclesInteractorFactory(module, cacheStorageFactoryProvider, sdkDatabaseProvider, slnetProvider, iconsDownloaderProvider, iconsDirProvider, vehicleDownloaderProvider, vehiclesDirProvider, timeProvider, densityProvider, sdkContextProvider);
  }

  public static VehiclesInteractor provideVehiclesInteractor(SdkModule instance, CacheStorageFactory cacheStorageFactory, SdkDatabase sdkDatabase, SlnetComponent slnet, IconsDownloader iconsDownloader, IconsDirProvider iconsDirProvider, VehicleDownloader vehicleDownloader, VehiclesDirProvider vehiclesDirProvider, TimeProvider timeProvider, DensityProvider densityProvider, SdkContext sdkContext) {
    // The module receives the ten values in the same order they were read; a null return is turned
    // into NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideVehiclesInteractor(cacheStorageFactory, sdkDatabase, slnet, iconsDownloader, iconsDirProvider, vehicleDownloader, vehiclesDirProvider, timeProvider, densityProvider, sdkContext));
  }
}
