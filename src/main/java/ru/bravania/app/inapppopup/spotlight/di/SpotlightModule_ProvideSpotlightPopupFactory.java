/*
 * Supplies the spotlight popup, which SpotlightModule builds by wrapping a
 * SpotlightAvailabilityManager. It is bound as the general InAppPopup type, the same type the
 * rate-app popup uses, so consumers see only the popup interface.
 */
package ru.bravania.app.inapppopup.spotlight.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.InAppPopup;
import ru.bravania.app.inapppopup.spotlight.SpotlightAvailabilityManager;

/**
 * Every get() wraps the availability manager in a new spotlight popup.
 */
public final class SpotlightModule_ProvideSpotlightPopupFactory implements Factory<InAppPopup> {
  private final SpotlightModule module;

  private final Provider<SpotlightAvailabilityManager> availabilityManagerProvider;

  public SpotlightModule_ProvideSpotlightPopupFactory(SpotlightModule module, Provider<SpotlightAvailabilityManager> availabilityManagerProvider) {
    this.module = module;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  @Override
  public InAppPopup get() {
    // The availability manager is resolved first. Building the popup therefore also pulls in the
    // auth and spotlight interactors the manager needs, unless the graph already holds a manager.
    return provideSpotlightPopup(module, availabilityManagerProvider.get());
  }

  public static SpotlightModule_ProvideSpotlightPopupFactory create(SpotlightModule module, Provider<SpotlightAvailabilityManager> availabilityManagerProvider) {
    return new SpotlightModule_ProvideSpotlightPopupFactory(module, availabilityManagerProvider);
  }

  public static InAppPopup provideSpotlightPopup(SpotlightModule instance, SpotlightAvailabilityManager availabilityManager) {
    // A null popup from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSpotlightPopup(availabilityManager));
  }
}
