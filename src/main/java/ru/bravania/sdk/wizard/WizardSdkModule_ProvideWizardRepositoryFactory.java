/*
 * Turns WizardSdkModule.provideWizardRepository into a Dagger Factory. Each get() fetches the
 * storage from its provider and passes it to the module, caching nothing itself.
 */
package ru.bravania.sdk.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.data.WizardStorage;
import ru.bravania.sdk.wizard.domain.WizardRepository;

public final class WizardSdkModule_ProvideWizardRepositoryFactory implements Factory<WizardRepository> {
  private final WizardSdkModule module;

  private final Provider<WizardStorage> wizardStorageProvider;

  public WizardSdkModule_ProvideWizardRepositoryFactory(WizardSdkModule module,
      Provider<WizardStorage> wizardStorageProvider) {
    this.module = module;
    this.wizardStorageProvider = wizardStorageProvider;
  }

  @Override
  public WizardRepository get() {
    return provideWizardRepository(module, wizardStorageProvider.get());
  }

  public static WizardSdkModule_ProvideWizardRepositoryFactory create(WizardSdkModule module,
      Provider<WizardStorage> wizardStorageProvider) {
    return new WizardSdkModule_ProvideWizardRepositoryFactory(module, wizardStorageProvider);
  }

  /**
   * Callers that already have a storage object can use this directly. A null repository returned
   * by the module is raised as a NullPointerException.
   */
  public static WizardRepository provideWizardRepository(WizardSdkModule instance,
      WizardStorage wizardStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardRepository(wizardStorage));
  }
}
