/*
 * Creates a PushKitManager from the Application and a TokenDeliveryManager, the type that
 * AppModule_ProvideTokenDeliveryManagerFactory produces. When get runs, each dependency is pulled
 * from its provider, and both are passed to AppModule.providePushKitManager. Nothing is cached in
 * this factory.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.pushkit.domain.PushKitManager;
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager;

public final class AppModule_ProvidePushKitManagerFactory implements Factory<PushKitManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The delivery manager is requested lazily inside get, so it is not needed when this factory is
   * constructed.
   */
  private final Provider<TokenDeliveryManager> deliveryManagerProvider;

  public AppModule_ProvidePushKitManagerFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<TokenDeliveryManager> deliveryManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.deliveryManagerProvider = deliveryManagerProvider;
  }

  @Override
  public PushKitManager get() {
    // The Application is resolved first, then the delivery manager. A new pair is fetched on every
    // call.
    return providePushKitManager(module, applicationProvider.get(), deliveryManagerProvider.get());
  }

  public static AppModule_ProvidePushKitManagerFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<TokenDeliveryManager> deliveryManagerProvider) {
    return new AppModule_ProvidePushKitManagerFactory(module, applicationProvider, deliveryManagerProvider);
  }

  public static PushKitManager providePushKitManager(AppModule instance, Application application,
      TokenDeliveryManager deliveryManager) {
    // checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePushKitManager(application, deliveryManager));
  }
}
