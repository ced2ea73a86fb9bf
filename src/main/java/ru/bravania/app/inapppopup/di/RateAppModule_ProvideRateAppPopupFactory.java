/*
 * Supplies the rate-app popup, which RateAppModule builds around a RateAppAvailabilityManager. The
 * popup is bound as the general InAppPopup type rather than a rate-specific class, so consumers
 * see it only through that interface.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.InAppPopup;
import ru.bravania.app.inapppopup.rate.RateAppAvailabilityManager;

/**
 * Every get() wraps the availability manager in a new rate-app popup.
 */
public final class RateAppModule_ProvideRateAppPopupFactory implements Factory<InAppPopup> {
  private final RateAppModule module;

  private final Provider<RateAppAvailabilityManager> availabilityManagerProvider;

  public RateAppModule_ProvideRateAppPopupFactory(RateAppModule module, Provider<RateAppAvailabilityManager> availabilityManagerProvider) {
    this.module = module;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  @Override
  public InAppPopup get() {
    // The availability manager is resolved before the module is asked for the popup. Building the
    // popup therefore also builds the manager and its six collaborators unless the graph already
    // holds one.
    return provideRateAppPopup(module, availabilityManagerProvider.get());
  }

  public static RateAppModule_ProvideRateAppPopupFactory create(RateAppModule module, Provider<RateAppAvailabilityManager> availabilityManagerProvider) {
    return new RateAppModule_ProvideRateAppPopupFactory(module, availabilityManagerProvider);
  }

  public static InAppPopup provideRateAppPopup(RateAppModule instance, RateAppAvailabilityManager availabilityManager) {
    // A null popup from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRateAppPopup(availabilityManager));
  }
}
