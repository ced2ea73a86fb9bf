/*
 * Supplies FeedbackViewModelFactory instances for the dependency injector, pulling a UI Scheduler
 * from the stored provider on each get call.
 */
package ru.bravania.app.feature.feedback;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FeedbackViewModelFactory_Factory implements Factory<FeedbackViewModelFactory> {
  private final Provider<Scheduler> uiSchedulerProvider;

  public FeedbackViewModelFactory_Factory(Provider<Scheduler> uiSchedulerProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FeedbackViewModelFactory get() {
    // Builds a new factory on every call; the provider is read each time, not once.
    return newInstance(uiSchedulerProvider.get());
  }

  public static FeedbackViewModelFactory_Factory create(
      Provider<Scheduler> uiSchedulerProvider) {
    return new FeedbackViewModelFactory_Factory(uiSchedulerProvider);
  }

  /**
   * Skips the provider, for callers that already hold a Scheduler.
   */
  public static FeedbackViewModelFactory newInstance(Scheduler uiScheduler) {
    return new FeedbackViewModelFactory(uiScheduler);
  }
}
