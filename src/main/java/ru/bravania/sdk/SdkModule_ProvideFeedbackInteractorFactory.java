/*
 * Creates a FeedbackInteractor from a SlidComponent, a FeedbackDescriptionProvider, a
 * CacheStorageFactory, a TimeProvider and the SdkContext, delegating to
 * SdkModule.provideFeedbackInteractor. The description provider it receives comes from its own
 * binding, so that binding is resolved on every get here along with the other four. The static
 * provideFeedbackInteractor accepts ready values and applies the same null check.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidComponent;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.feedback.domain.FeedbackDescriptionProvider;
import ru.bravania.sdk.feedback.domain.FeedbackInteractor;

public final class SdkModule_ProvideFeedbackInteractorFactory implements Factory<FeedbackInteractor> {
  private final SdkModule module;

  private final Provider<SlidComponent> slidProvider;

  /**
   * Supplies the FeedbackDescriptionProvider binding. Calling get on it yields the description
   * provider object that is passed to the module.
   */
  private final Provider<FeedbackDescriptionProvider> feedbackDescriptionProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * Only keeps the provider references. Nothing is resolved during construction.
   */
  public SdkModule_ProvideFeedbackInteractorFactory(SdkModule module, Provider<SlidComponent> slidProvider, Provider<FeedbackDescriptionProvider> feedbackDescriptionProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slidProvider = slidProvider;
    this.feedbackDescriptionProvider = feedbackDescriptionProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public FeedbackInteractor get() {
    // Lookups run left to right: slid, description provider, cache storage factory, time provider,
    // context. An exception from one leaves the rest unqueried and the module uncalled.
    return provideFeedbackInteractor(module, slidProvider.get(), feedbackDescriptionProvider.get(), cacheStorageFactoryProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideFeedbackInteractorFactory create(SdkModule module, Provider<SlidComponent> slidProvider, Provider<FeedbackDescriptionProvider> feedbackDescriptionProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideFeedbackInteractorFactory(module, slidProvider, feedbackDescriptionProvider, cacheStorageFactoryProvider, timeProvider, sdkContextProvider);
  }

  public static FeedbackInteractor provideFeedbackInteractor(SdkModule instance, SlidComponent slid, FeedbackDescriptionProvider feedbackDescriptionProvider, CacheStorageFactory cacheStorageFactory, TimeProvider timeProvider, SdkContext sdkContext) {
    // The module must not return null. Otherwise checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackInteractor(slid, feedbackDescriptionProvider, cacheStorageFactory, timeProvider, sdkContext));
  }
}
