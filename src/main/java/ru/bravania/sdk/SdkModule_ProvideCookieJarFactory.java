/*
 * Builds a CleanableCookieJar from the Application by delegating to SdkModule.provideCookieJar,
 * and rejects a null result.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.CleanableCookieJar;

public final class SdkModule_ProvideCookieJarFactory implements Factory<CleanableCookieJar> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SdkModule_ProvideCookieJarFactory(SdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CleanableCookieJar get() {
    // The Application is fetched from its provider on every call, and the module method runs again
    // each time.
    return provideCookieJar(module, applicationProvider.get());
  }

  public static SdkModule_ProvideCookieJarFactory create(SdkModule module, Provider<Application> applicationProvider) {
    return new SdkModule_ProvideCookieJarFactory(module, applicationProvider);
  }

  public static CleanableCookieJar provideCookieJar(SdkModule instance, Application application) {
    // A null from provideCookieJar becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(application));
  }
}
