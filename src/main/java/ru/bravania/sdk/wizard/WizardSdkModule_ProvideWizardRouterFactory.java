/*
 * Wraps WizardSdkModule.provideWizardRouter, which takes no inputs, as a Dagger Factory. Each
 * get() calls the module again, and a null result is raised as a NullPointerException.
 */
package ru.bravania.sdk.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.sdk.wizard.domain.model.WizardRouter;

public final class WizardSdkModule_ProvideWizardRouterFactory implements Factory<WizardRouter> {
  private final WizardSdkModule module;

  public WizardSdkModule_ProvideWizardRouterFactory(WizardSdkModule module) {
    this.module = module;
  }

  @Override
  public WizardRouter get() {
    return provideWizardRouter(module);
  }

  public static WizardSdkModule_ProvideWizardRouterFactory create(WizardSdkModule module) {
    return new WizardSdkModule_ProvideWizardRouterFactory(module);
  }

  public static WizardRouter provideWizardRouter(WizardSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardRouter());
  }
}
