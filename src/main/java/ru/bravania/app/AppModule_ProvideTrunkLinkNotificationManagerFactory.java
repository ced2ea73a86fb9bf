/*
 * Supplies a TrunkLinkNotificationManager that AppModule builds from the Application. get resolves
 * the Application through its provider and delegates to the static
 * provideTrunkLinkNotificationManager, which can also be called directly. The factory stores no
 * manager, so sharing one instance relies on scoping outside this class.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.sharing.trunk.TrunkLinkNotificationManager;

public final class AppModule_ProvideTrunkLinkNotificationManagerFactory implements Factory<TrunkLinkNotificationManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideTrunkLinkNotificationManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrunkLinkNotificationManager get() {
    return provideTrunkLinkNotificationManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideTrunkLinkNotificationManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideTrunkLinkNotificationManagerFactory(module, applicationProvider);
  }

  public static TrunkLinkNotificationManager provideTrunkLinkNotificationManager(AppModule instance,
      Application application) {
    // The module must not return null; checkNotNullFromProvides throws if it does.
    return Preconditions.checkNotNullFromProvides(instance.provideTrunkLinkNotificationManager(application));
  }
}
