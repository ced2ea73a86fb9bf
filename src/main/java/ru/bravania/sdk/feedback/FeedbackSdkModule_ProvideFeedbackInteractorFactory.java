/*
 * Dagger factory that gets a feedback interactor from FeedbackSdkModule, reading the repository
 * and scheduler from their Providers at each get(). It caches nothing; DaggerFeedbackSdkComponent
 * wraps it in DoubleCheck to keep one instance. The static method makes the interactor without a
 * factory object.
 */
package ru.bravania.sdk.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.feedback.domain.FeedbackInteractor;
import ru.bravania.sdk.feedback.domain.FeedbackRepository;

public final class FeedbackSdkModule_ProvideFeedbackInteractorFactory implements Factory<FeedbackInteractor> {
  private final FeedbackSdkModule module;

  private final Provider<FeedbackRepository> repositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public FeedbackSdkModule_ProvideFeedbackInteractorFactory(FeedbackSdkModule module,
      Provider<FeedbackRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeedbackInteractor get() {
    // The Providers are read on every call rather than in the constructor, so nothing is asked of
    // them until an interactor is needed.
    return provideFeedbackInteractor(module, repositoryProvider.get(), schedulerProvider.get());
  }

  public static FeedbackSdkModule_ProvideFeedbackInteractorFactory create(FeedbackSdkModule module,
      Provider<FeedbackRepository> repositoryProvider, Provider<Scheduler> schedulerProvider) {
    return new FeedbackSdkModule_ProvideFeedbackInteractorFactory(module, repositoryProvider, schedulerProvider);
  }

  public static FeedbackInteractor provideFeedbackInteractor(FeedbackSdkModule instance,
      FeedbackRepository repository, Scheduler scheduler) {
    // Throws NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackInteractor(repository, scheduler));
  }
}
