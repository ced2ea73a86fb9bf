/*
 * Supplies a WizardInteractor to Dagger by reading the Application, SlnetComponent and SdkContext
 * providers on each get(). It passes their values, with the held SdkModule, through the static
 * provideWizardInteractor to SdkModule.provideWizardInteractor. A null result raises
 * NullPointerException in checkNotNullFromProvides, and nothing is cached between calls.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class SdkModule_ProvideWizardInteractorFactory implements Factory<WizardInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the SlnetComponent that the module receives as its slnet argument.
   */
  private final Provider<SlnetComponent> slnetProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideWizardInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.slnetProvider = slnetProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public WizardInteractor get() {
    // Each call reads all three providers left to right before the module runs, so a failing
    // provider stops get() early.
    return provideWizardInteractor(module, applicationProvider.get(), slnetProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideWizardInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SlnetComponent> slnetProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideWizardInteractorFactory(module, applicationProvider, slnetProvider, sdkContextProvider);
  }

  public static WizardInteractor provideWizardInteractor(SdkModule instance, Application application, SlnetComponent slnet, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardInteractor(application, slnet, sdkContext));
  }
}
