/*
 * Obtains the advice InAppPopup by passing the AdviceAvailabilityManager from its provider to
 * AdviceModule.provideAdvicePopup. The module and provider are stored at construction. get()
 * resolves the manager and calls the static helper, which checks the module's result for null.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.InAppPopup;
import ru.bravania.app.inapppopup.advice.AdviceAvailabilityManager;

public final class AdviceModule_ProvideAdvicePopupFactory implements Factory<InAppPopup> {
  private final AdviceModule module;

  private final Provider<AdviceAvailabilityManager> availabilityManagerProvider;

  public AdviceModule_ProvideAdvicePopupFactory(AdviceModule module,
      Provider<AdviceAvailabilityManager> availabilityManagerProvider) {
    this.module = module;
    this.availabilityManagerProvider = availabilityManagerProvider;
  }

  @Override
  public InAppPopup get() {
    return provideAdvicePopup(module, availabilityManagerProvider.get());
  }

  public static AdviceModule_ProvideAdvicePopupFactory create(AdviceModule module,
      Provider<AdviceAvailabilityManager> availabilityManagerProvider) {
    return new AdviceModule_ProvideAdvicePopupFactory(module, availabilityManagerProvider);
  }

  public static InAppPopup provideAdvicePopup(AdviceModule instance,
      AdviceAvailabilityManager availabilityManager) {
    // The popup is typed only as InAppPopup, so callers see just that type; a null return throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvicePopup(availabilityManager));
  }
}
