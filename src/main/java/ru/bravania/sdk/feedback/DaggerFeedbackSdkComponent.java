/*
 * Dagger's implementation of FeedbackSdkComponent. The Builder stores the repository and
 * scheduler, build() checks both were set and passes them with a new FeedbackSdkModule to the
 * component, whose one provider makes the interactor through the module's factory. DoubleCheck
 * caches it, so every getFeedbackInteractor() call on one component returns the instance made by
 * the first.
 */
package ru.bravania.sdk.feedback;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.feedback.domain.FeedbackInteractor;
import ru.bravania.sdk.feedback.domain.FeedbackRepository;

public final class DaggerFeedbackSdkComponent {
  private DaggerFeedbackSdkComponent() {
  }

  public static FeedbackSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FeedbackSdkComponent.Builder {
    private FeedbackRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(FeedbackRepository repository) {
      // Null is refused here with a NullPointerException, before build() is reached.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public FeedbackSdkComponent build() {
      // A setter never called leaves its field null, and checkBuilderRequirement then throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(repository, FeedbackRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new FeedbackSdkComponentImpl(new FeedbackSdkModule(), repository, scheduler);
    }
  }

  private static final class FeedbackSdkComponentImpl implements FeedbackSdkComponent {
    private Provider<FeedbackInteractor> provideFeedbackInteractorProvider;

    private FeedbackSdkComponentImpl(FeedbackSdkModule feedbackSdkModuleParam,
        FeedbackRepository repositoryParam, Scheduler schedulerParam) {
      // InstanceFactory turns each bound object into a Provider for the factory; nothing is
      // created until the first get().
      this.provideFeedbackInteractorProvider = DoubleCheck.provider(FeedbackSdkModule_ProvideFeedbackInteractorFactory.create(feedbackSdkModuleParam, InstanceFactory.create(repositoryParam), InstanceFactory.create(schedulerParam)));
    }

    @Override
    public FeedbackInteractor getFeedbackInteractor() {
      return provideFeedbackInteractorProvider.get();
    }
  }
}
