/*
 * Supplies an XmlSettingsInteractor to Dagger from eight providers: Application, SdkDatabase,
 * SlnetComponent, SlidComponent, an XmlSettingsSlpProvider, CacheStorageFactory, DeviceInteractor
 * and SdkContext. get() reads one value from each, in that order. The static
 * provideXmlSettingsInteractor then passes them, with the held SdkModule, to
 * SdkModule.provideXmlSettingsInteractor and rejects a null result with NullPointerException.
 * Because a DeviceInteractor is among the inputs, resolving this interactor first resolves that
 * one. Nothing is kept between calls.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidComponent;
import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class SdkModule_ProvideXmlSettingsInteractorFactory implements Factory<XmlSettingsInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkDatabase> sdkDatabaseProvider;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<SlidComponent> slidProvider;

  /**
   * Typed as Provider<XmlSettingsSlpProvider> under the name primarySlpBleProvider; the module
   * receives its value as the argument of the same name.
   */
  private final Provider<XmlSettingsSlpProvider> primarySlpBleProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  /**
   * Supplies a DeviceInteractor, so this interactor cannot be built until that binding resolves,
   * and a failure there surfaces from get() here.
   */
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * The eight provider types all differ, so arguments passed out of order fail to compile.
   */
  public SdkModule_ProvideXmlSettingsInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SlnetComponent> slnetProvider, Provider<SlidComponent> slidProvider, Provider<XmlSettingsSlpProvider> primarySlpBleProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<DeviceInteractor> deviceInteractorProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkDatabaseProvider = sdkDatabaseProvider;
    this.slnetProvider = slnetProvider;
    this.slidProvider = slidProvider;
    this.primarySlpBleProvider = primarySlpBleProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public XmlSettingsInteractor get() {
    // Each provider is queried once per call, left to right; an exception from any of them stops
    // get() before the module method runs.
    return provideXmlSettingsInteractor(module, applicationProvider.get(), sdkDatabaseProvider.get(), slnetProvider.get(), slidProvider.get(), primarySlpBleProvider.get(), cacheStorageFactoryProvider.get(), deviceInteractorProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideXmlSettingsInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkDatabase> sdkDatabaseProvider, Provider<SlnetComponent> slnetProvider, Provider<SlidComponent> slidProvider, Provider<XmlSettingsSlpProvider> primarySlpBleProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<DeviceInteractor> deviceInteractorProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideXmlSettingsInteractorFactory(module, applicationProvider, sdkDatabaseProvider, slnetProvider, slidProvider, primarySlpBleProvider, cacheStorageFactoryProvider, deviceInteractorProvider, sdkContextProvider);
  }

  public static XmlSettingsInteractor provideXmlSettingsInteractor(SdkModule instance, Application application, SdkDatabase sdkDatabase, SlnetComponent slnet, SlidComponent slid, XmlSettingsSlpProvider primarySlpBleProvider, CacheStorageFactory cacheStorageFactory, DeviceInteractor deviceInteractor, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmlSettingsInteractor(application, sdkDatabase, slnet, slid, primarySlpBleProvider, cacheStorageFactory, deviceInteractor, sdkContext));
  }
}
