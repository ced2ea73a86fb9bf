/*
 * Supplies AdviceViewModelFactory instances by combining an AdviceAvailabilityManager and an
 * AdviceActionSelector taken from their providers. The constructor and create() just hold the two
 * providers. Each get() asks both providers for a value and hands them to newInstance, which calls
 * the constructor directly, so repeated get() calls produce distinct factories.
 */
package ru.bravania.app.inapppopup.advice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdviceViewModelFactory_Factory implements Factory<AdviceViewModelFactory> {
  private final Provider<AdviceAvailabilityManager> availabilityManagerProvider;

  private final Provider<AdviceActionSelector> adviceActionSelectorProvider;

  public AdviceViewModelFactory_Factory(
      Provider<AdviceAvailabilityManager> availabilityManagerProvider,
      Provider<AdviceActionSelector> adviceActionSelectorProvider) {
    this.availabilityManagerProvider = availabilityManagerProvider;
    this.adviceActionSelectorProvider = adviceActionSelectorProvider;
  }

  @Override
  public AdviceViewModelFactory get() {
    // The availability manager is fetched before the action selector, matching the constructor's
    // parameter order.
    return newInstance(availabilityManagerProvider.get(), adviceActionSelectorProvider.get());
  }

  public static AdviceViewModelFactory_Factory create(
      Provider<AdviceAvailabilityManager> availabilityManagerProvider,
      Provider<AdviceActionSelector> adviceActionSelectorProvider) {
    return new AdviceViewModelFactory_Factory(availabilityManagerProvider, adviceActionSelectorProvider);
  }

  public static AdviceViewModelFactory newInstance(AdviceAvailabilityManager availabilityManager,
      AdviceActionSelector adviceActionSelector) {
    return new AdviceViewModelFactory(availabilityManager, adviceActionSelector);
  }
}
