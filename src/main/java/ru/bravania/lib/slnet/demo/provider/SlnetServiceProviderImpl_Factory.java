/*
 * Assembles a SlnetServiceProviderImpl from a DemoProvider plus sixteen demo service
 * implementations. The factory only keeps one provider per dependency, and nothing is resolved
 * until get() runs. At that point each provider is asked once and the results go to newInstance,
 * which calls the constructor. The constructor and create take the same seventeen providers in the
 * same order, and newInstance takes the resolved objects in that order as well.
 */
package ru.bravania.lib.slnet.demo.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.DemoProvider;
import ru.bravania.lib.slnet.demo.service.SlnetAuthServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetCmdServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetDeviceServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetEventServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetNewsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetObdServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetProductsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetScoringServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetSettingsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetSharingServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetStorageServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetTrackServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetTrackSupportServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetTrunkServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetUserServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetUserSettingsServiceDemo;

/**
 * Implements dagger's Factory, which extends javax.inject.Provider, so this factory can itself be
 * passed to other factories as the source of SlnetServiceProviderImpl.
 */
public final class SlnetServiceProviderImpl_Factory implements Factory<SlnetServiceProviderImpl> {
  /**
   * Source of the DemoProvider, which is passed as the first constructor argument ahead of all the
   * service objects.
   */
  private final Provider<DemoProvider> demoProvider;

  /**
   * The sixteen fields from here down each hold the provider for one demo service. Their
   * declaration order matches the parameter order of the constructor, create and newInstance.
   */
  private final Provider<SlnetAuthServiceDemo> demoAuthServiceProvider;

  private final Provider<SlnetUserServiceDemo> demoUserServiceProvider;

  private final Provider<SlnetDeviceServiceDemo> demoDeviceServiceProvider;

  private final Provider<SlnetSettingsServiceDemo> demoSettingsServiceProvider;

  private final Provider<SlnetCmdServiceDemo> demoCmdServiceProvider;

  private final Provider<SlnetEventServiceDemo> demoEventServiceProvider;

  private final Provider<SlnetStorageServiceDemo> demoStorageServiceProvider;

  private final Provider<SlnetNewsServiceDemo> demoNewsServiceProvider;

  private final Provider<SlnetSharingServiceDemo> demoSharingServiceProvider;

  private final Provider<SlnetTrunkServiceDemo> demoTrunkServiceProvider;

  private final Provider<SlnetUserSettingsServiceDemo> demoUserSettingsServiceProvider;

  private final Provider<SlnetProductsServiceDemo> demoProductsServiceProvider;

  private final Provider<SlnetObdServiceDemo> demoObdServiceProvider;

  private final Provider<SlnetScoringServiceDemo> demoScoringServiceProvider;

  private final Provider<SlnetTrackServiceDemo> demoTrackServiceProvider;

  /**
   * This is the last dependency and the final provider queried in get(), so it is not resolved if
   * any earlier lookup fails.
   */
  private final Provider<SlnetTrackSupportServiceDemo> demoTrackSupportServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory does no work. A null
   * provider is accepted here and only fails with a NullPointerException when get() dereferences
   * it.
   */
  public SlnetServiceProviderImpl_Factory(Provider<DemoProvider> demoProvider,
      Provider<SlnetAuthServiceDemo> demoAuthServiceProvider,
      Provider<SlnetUserServiceDemo> demoUserServiceProvider,
      Provider<SlnetDeviceServiceDemo> demoDeviceServiceProvider,
      Provider<SlnetSettingsServiceDemo> demoSettingsServiceProvider,
      Provider<SlnetCmdServiceDemo> demoCmdServiceProvider,
      Provider<SlnetEventServiceDemo> demoEventServiceProvider,
      Provider<SlnetStorageServiceDemo> demoStorageServiceProvider,
      Provider<SlnetNewsServiceDemo> demoNewsServiceProvider,
      Provider<SlnetSharingServiceDemo> demoSharingServiceProvider,
      Provider<SlnetTrunkServiceDemo> demoTrunkServiceProvider,
      Provider<SlnetUserSettingsServiceDemo> demoUserSettingsServiceProvider,
      Provider<SlnetProductsServiceDemo> demoProductsServiceProvider,
      Provider<SlnetObdServiceDemo> demoObdServiceProvider,
      Provider<SlnetScoringServiceDemo> demoScoringServiceProvider,
      Provider<SlnetTrackServiceDemo> demoTrackServiceProvider,
      Provider<SlnetTrackSupportServiceDemo> demoTrackSupportServiceProvider) {
    this.demoProvider = demoProvider;
    this.demoAuthServiceProvider = demoAuthServiceProvider;
    this.demoUserServiceProvider = demoUserServiceProvider;
    this.demoDeviceServiceProvider = demoDeviceServiceProvider;
    this.demoSettingsServiceProvider = demoSettingsServiceProvider;
    this.demoCmdServiceProvider = demoCmdServiceProvider;
    this.demoEventServiceProvider = demoEventServiceProvider;
    this.demoStorageServiceProvider = demoStorageServiceProvider;
    this.demoNewsServiceProvider = demoNewsServiceProvider;
    this.demoSharingServiceProvider = demoSharingServiceProvider;
    this.demoTrunkServiceProvider = demoTrunkServiceProvider;
    this.demoUserSettingsServiceProvider = demoUserSettingsServiceProvider;
    this.demoProductsServiceProvider = demoProductsServiceProvider;
    this.demoObdServiceProvider = demoObdServiceProvider;
    this.demoScoringServiceProvider = demoScoringServiceProvider;
    this.demoTrackServiceProvider = demoTrackServiceProvider;
    this.demoTrackSupportServiceProvider = demoTrackSupportServiceProvider;
  }

  @Override
  public SlnetServiceProviderImpl get() {
    // Resolves all seventeen providers left to right and then constructs a new
    // SlnetServiceProviderImpl. If any provider throws, the ones after it are not queried and no
    // instance is built. Because each get() calls every provider again, any service that is not
    // scoped upstream is recreated for every SlnetServiceProviderImpl.
    return newInstance(demoProvider.get(), demoAuthServiceProvider.get(), demoUserServiceProvider.get(), demoDeviceServiceProvider.get(), demoSettingsServiceProvider.get(), demoCmdServiceProvider.get(), demoEventServiceProvider.get(), demoStorageServiceProvider.get(), demoNewsServiceProvider.get(), demoSharingServiceProvider.get(), demoTrunkServiceProvider.get(), demoUserSettingsServiceProvider.get(), demoProductsServiceProvider.get(), demoObdServiceProvider.get(), demoScoringServiceProvider.get(), demoTrackServiceProvider.get(), demoTrackSupportServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same providers; it adds no checks and no
   * caching.
   */
  public static SlnetServiceProviderImpl_Factory create(
      Provider<DemoProvider> demoProvider,
      Provider<SlnetAuthServiceDemo> demoAuthServiceProvider,
      Provider<SlnetUserServiceDemo> demoUserServiceProvider,
      Provider<SlnetDeviceServiceDemo> demoDeviceServiceProvider,
      Provider<SlnetSettingsServiceDemo> demoSettingsServiceProvider,
      Provider<SlnetCmdServiceDemo> demoCmdServiceProvider,
      Provider<SlnetEventServiceDemo> demoEventServiceProvider,
      Provider<SlnetStorageServiceDemo> demoStorageServiceProvider,
      Provider<SlnetNewsServiceDemo> demoNewsServiceProvider,
      Provider<SlnetSharingServiceDemo> demoSharingServiceProvider,
      Provider<SlnetTrunkServiceDemo> demoTrunkServiceProvider,
      Provider<SlnetUserSettingsServiceDemo> demoUserSettingsServiceProvider,
      Provider<SlnetProductsServiceDemo> demoProductsServiceProvider,
      Provider<SlnetObdServiceDemo> demoObdServiceProvider,
      Provider<SlnetScoringServiceDemo> demoScoringServiceProvider,
      Provider<SlnetTrackServiceDemo> demoTrackServiceProvider,
      Provider<SlnetTrackSupportServiceDemo> demoTrackSupportServiceProvider) {
    return new SlnetServiceProviderImpl_Factory(demoProvider, demoAuthServiceProvider, demoUserServiceProvider, demoDeviceServiceProvider, demoSettingsServiceProvider, demoCmdServiceProvider, demoEventServiceProvider, demoStorageServiceProvider, demoNewsServiceProvider, demoSharingServiceProvider, demoTrunkServiceProvider, demoUserSettingsServiceProvider, demoProductsServiceProvider, demoObdServiceProvider, demoScoringServiceProvider, demoTrackServiceProvider, demoTrackSupportServiceProvider);
  }

  /**
   * Builds the implementation from already-resolved objects without touching any provider. The
   * arguments go to the SlnetServiceProviderImpl constructor unchanged and in the same order. A
   * change to that constructor's signature therefore has to be mirrored here, in get(), in create
   * and in this factory's constructor.
   */
  public static SlnetServiceProviderImpl newInstance(DemoProvider demoProvider,
      SlnetAuthServiceDemo demoAuthService, SlnetUserServiceDemo demoUserService,
      SlnetDeviceServiceDemo demoDeviceService, SlnetSettingsServiceDemo demoSettingsService,
      SlnetCmdServiceDemo demoCmdService, SlnetEventServiceDemo demoEventService,
      SlnetStorageServiceDemo demoStorageService, SlnetNewsServiceDemo demoNewsService,
      SlnetSharingServiceDemo demoSharingService, SlnetTrunkServiceDemo demoTrunkService,
      SlnetUserSettingsServiceDemo demoUserSettingsService,
      SlnetProductsServiceDemo demoProductsService, SlnetObdServiceDemo demoObdService,
      SlnetScoringServiceDemo demoScoringService, SlnetTrackServiceDemo demoTrackService,
      SlnetTrackSupportServiceDemo demoTrackSupportService) {
    // Each call yields a distinct SlnetServiceProviderImpl. Whether the services inside it are
    // shared between instances depends only on the objects passed in.
    return new SlnetServiceProviderImpl(demoProvider, demoAuthService, demoUserService, demoDeviceService, demoSettingsService, demoCmdService, demoEventService, demoStorageService, demoNewsService, demoSharingService, demoTrunkService, demoUserSettingsService, demoProductsService, demoObdService, demoScoringService, demoTrackService, demoTrackSupportService);
  }
}
