/*
 * Bridges WizardSdkModule.provideUserInteractor to Dagger's Factory. Each get() reads the user
 * repository provider and passes the value to the module, with no caching of its own, and the
 * component adds memoization through DoubleCheck.
 */
package ru.bravania.sdk.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.wizard.domain.UserInteractor;
import ru.bravania.sdk.wizard.domain.UserRepository;

public final class WizardSdkModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final WizardSdkModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public WizardSdkModule_ProvideUserInteractorFactory(WizardSdkModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserInteractor get() {
    return provideUserInteractor(module, userRepositoryProvider.get());
  }

  public static WizardSdkModule_ProvideUserInteractorFactory create(WizardSdkModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new WizardSdkModule_ProvideUserInteractorFactory(module, userRepositoryProvider);
  }

  /**
   * A null result from the module is raised here as a NullPointerException instead of reaching
   * callers.
   */
  public static UserInteractor provideUserInteractor(WizardSdkModule instance,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(userRepository));
  }
}
