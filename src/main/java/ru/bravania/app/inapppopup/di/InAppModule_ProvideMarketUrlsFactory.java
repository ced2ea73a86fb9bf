/*
 * Supplies MarketUrls to the graph. get() takes the current AppConfig from its provider and passes
 * it to InAppModule.provideMarketUrls through the static method. The component can also call that
 * method itself with an AppConfig it already has.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.AppConfig;
import ru.bravania.rateapp.model.MarketUrls;

/**
 * Every get() builds MarketUrls from the rate links of the AppConfig.
 */
public final class InAppModule_ProvideMarketUrlsFactory implements Factory<MarketUrls> {
  private final InAppModule module;

  private final Provider<AppConfig> appConfigProvider;

  public InAppModule_ProvideMarketUrlsFactory(InAppModule module, Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public MarketUrls get() {
    return provideMarketUrls(module, appConfigProvider.get());
  }

  public static InAppModule_ProvideMarketUrlsFactory create(InAppModule module, Provider<AppConfig> appConfigProvider) {
    return new InAppModule_ProvideMarketUrlsFactory(module, appConfigProvider);
  }

  public static MarketUrls provideMarketUrls(InAppModule instance, AppConfig appConfig) {
    // checkNotNullFromProvides turns a null MarketUrls from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketUrls(appConfig));
  }
}
