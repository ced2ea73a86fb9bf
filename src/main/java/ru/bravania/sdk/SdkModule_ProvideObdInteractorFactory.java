/*
 * Supplies ObdInteractor objects by taking an SlnetComponent and an SdkContext from their
 * providers and passing both to SdkModule.provideObdInteractor. No result field is kept, so every
 * get() goes back to the module. A null from the module becomes an exception and is never handed
 * to the caller.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.obd.domain.ObdInteractor;

public final class SdkModule_ProvideObdInteractorFactory implements Factory<ObdInteractor> {
  private final SdkModule module;

  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideObdInteractorFactory(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slnetProvider = slnetProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * Java evaluates the arguments left to right, so slnet is fetched before sdkContext on each
   * call. If either provider throws, the module method is never reached.
   */
  @Override
  public ObdInteractor get() {
    return provideObdInteractor(module, slnetProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideObdInteractorFactory create(SdkModule module, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideObdInteractorFactory(module, slnetProvider, sdkContextProvider);
  }

  public static ObdInteractor provideObdInteractor(SdkModule instance, SlnetComponent slnet, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideObdInteractor(slnet, sdkContext));
  }
}
