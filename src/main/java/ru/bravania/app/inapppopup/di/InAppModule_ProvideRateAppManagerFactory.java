/*
 * Supplies a RateAppManager that InAppModule builds from MarketUrls. The MarketUrls come through
 * their own provider, which InAppModule can fill from the AppConfig. get() resolves that provider
 * first and then calls the static provide method.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.rateapp.RateAppManager;
import ru.bravania.rateapp.model.MarketUrls;

/**
 * Every get() loads the market's RateAppManager by class name through the module.
 */
public final class InAppModule_ProvideRateAppManagerFactory implements Factory<RateAppManager> {
  private final InAppModule module;

  private final Provider<MarketUrls> marketUrlsProvider;

  public InAppModule_ProvideRateAppManagerFactory(InAppModule module, Provider<MarketUrls> marketUrlsProvider) {
    this.module = module;
    this.marketUrlsProvider = marketUrlsProvider;
  }

  @Override
  public RateAppManager get() {
    return provideRateAppManager(module, marketUrlsProvider.get());
  }

  public static InAppModule_ProvideRateAppManagerFactory create(InAppModule module, Provider<MarketUrls> marketUrlsProvider) {
    return new InAppModule_ProvideRateAppManagerFactory(module, marketUrlsProvider);
  }

  public static RateAppManager provideRateAppManager(InAppModule instance, MarketUrls marketUrls) {
    // A null RateAppManager from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRateAppManager(marketUrls));
  }
}
