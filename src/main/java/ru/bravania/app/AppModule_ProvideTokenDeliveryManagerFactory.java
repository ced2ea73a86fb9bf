/*
 * Creates a TokenDeliveryManager, the type AppModule_ProvidePushKitManagerFactory takes as input,
 * from a UserInteractor rather than the Application. The interactor is drawn from its provider
 * when get runs and is passed to AppModule.provideTokenDeliveryManager. No result is retained.
 */
package ru.bravania.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class AppModule_ProvideTokenDeliveryManagerFactory implements Factory<TokenDeliveryManager> {
  private final AppModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  public AppModule_ProvideTokenDeliveryManagerFactory(AppModule module,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public TokenDeliveryManager get() {
    // The interactor is fetched at call time, so each get may receive whatever instance its
    // provider currently returns.
    return provideTokenDeliveryManager(module, userInteractorProvider.get());
  }

  public static AppModule_ProvideTokenDeliveryManagerFactory create(AppModule module,
      Provider<UserInteractor> userInteractorProvider) {
    return new AppModule_ProvideTokenDeliveryManagerFactory(module, userInteractorProvider);
  }

  public static TokenDeliveryManager provideTokenDeliveryManager(AppModule instance,
      UserInteractor userInteractor) {
    // A null from the module raises an exception here instead of reaching injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenDeliveryManager(userInteractor));
  }
}
