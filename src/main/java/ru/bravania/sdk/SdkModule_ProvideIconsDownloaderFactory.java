/*
 * Builds an IconsDownloader from the Application, an IconsDirProvider and the SdkContext through
 * SdkModule.provideIconsDownloader. get resolves the three providers in that order on each call
 * and hands them over. The static provideIconsDownloader performs the same delegation and null
 * check for callers that already hold the values.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.data.IconsDirProvider;
import ru.bravania.sdk.vehicles.data.IconsDownloader;

public final class SdkModule_ProvideIconsDownloaderFactory implements Factory<IconsDownloader> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Holds a Provider of IconsDirProvider. Its get yields the IconsDirProvider object, which is
   * itself produced by a separate binding.
   */
  private final Provider<IconsDirProvider> iconsDirProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideIconsDownloaderFactory(SdkModule module, Provider<Application> applicationProvider, Provider<IconsDirProvider> iconsDirProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.iconsDirProvider = iconsDirProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public IconsDownloader get() {
    // The directory provider is resolved between the application and the context. An exception in
    // any lookup prevents the module call.
    return provideIconsDownloader(module, applicationProvider.get(), iconsDirProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideIconsDownloaderFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<IconsDirProvider> iconsDirProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideIconsDownloaderFactory(module, applicationProvider, iconsDirProvider, sdkContextProvider);
  }

  public static IconsDownloader provideIconsDownloader(SdkModule instance, Application application, IconsDirProvider iconsDirProvider, SdkContext sdkContext) {
    // A null downloader from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIconsDownloader(application, iconsDirProvider, sdkContext));
  }
}
