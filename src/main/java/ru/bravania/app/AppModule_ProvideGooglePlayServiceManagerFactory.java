/*
 * Supplies a GooglePlayServiceManager built by AppModule from the Application. get obtains the
 * Application through the stored provider only when called, then delegates to the static
 * provideGooglePlayServiceManager. Because nothing is retained, each get call runs the module
 * method again and may yield a distinct object.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.market.google.GooglePlayServiceManager;

public final class AppModule_ProvideGooglePlayServiceManagerFactory implements Factory<GooglePlayServiceManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideGooglePlayServiceManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GooglePlayServiceManager get() {
    return provideGooglePlayServiceManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideGooglePlayServiceManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideGooglePlayServiceManagerFactory(module, applicationProvider);
  }

  public static GooglePlayServiceManager provideGooglePlayServiceManager(AppModule instance,
      Application application) {
    // checkNotNullFromProvides enforces that the module never hands back null. A null result
    // raises an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePlayServiceManager(application));
  }
}
