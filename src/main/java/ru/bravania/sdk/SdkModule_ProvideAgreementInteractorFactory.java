/*
 * Builds an AgreementInteractor by collecting a SlnetComponent, a DeviceDAO and an SdkContext from
 * their providers and passing them to SdkModule.provideAgreementInteractor. create() only stores
 * the module and providers, and nothing is resolved until get() is called. Any caching has to come
 * from whatever wraps this factory, because get() calls the module on every use.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.agreement.domain.AgreementInteractor;
import ru.bravania.sdk.device.data.DeviceDAO;

public final class SdkModule_ProvideAgreementInteractorFactory implements Factory<AgreementInteractor> {
  private final SdkModule module;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<DeviceDAO> deviceDAOProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideAgreementInteractorFactory(SdkModule module,
      Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider,
      Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slnetProvider = slnetProvider;
    this.deviceDAOProvider = deviceDAOProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public AgreementInteractor get() {
    // The three providers are read in argument order on every call. Each of them may in turn build
    // its own value, so one get() can trigger a chain of construction.
    return provideAgreementInteractor(module, slnetProvider.get(), deviceDAOProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideAgreementInteractorFactory create(SdkModule module,
      Provider<SlnetComponent> slnetProvider, Provider<DeviceDAO> deviceDAOProvider,
      Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideAgreementInteractorFactory(module, slnetProvider, deviceDAOProvider, sdkContextProvider);
  }

  public static AgreementInteractor provideAgreementInteractor(SdkModule instance,
      SlnetComponent slnet, DeviceDAO deviceDAO, SdkContext sdkContext) {
    // Fails with NullPointerException if the module method returns null, so callers of get() never
    // receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementInteractor(slnet, deviceDAO, sdkContext));
  }
}
