/*
 * Assembles the news graph. A builder gathers a repository and a scheduler, refusing nulls, and
 * build() passes them with a new NewsSdkModule to the component implementation. The repository
 * becomes a fixed-instance provider for the interactor factory. A caching wrapper around that
 * factory makes getNewsInteractor return the same NewsInteractor on every call after the first.
 */
package ru.bravania.sdk.news;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.news.domain.NewsInteractor;
import ru.bravania.sdk.news.domain.NewsRepository;

public final class DaggerNewsSdkComponent {
  private DaggerNewsSdkComponent() {}

  public static NewsSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NewsSdkComponent.Builder {
    private NewsRepository repository;

    private Scheduler scheduler;

    /**
     * The private constructor leaves builder() as the only entry point.
     */
    private Builder() {}

    @Override
    public Builder repository(NewsRepository repository) {
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public NewsSdkComponent build() {
      // build() throws IllegalStateException when the repository or the scheduler was never set.
      Preconditions.checkBuilderRequirement(repository, NewsRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new NewsSdkComponentImpl(new NewsSdkModule(), repository, scheduler);
    }
  }

  private static final class NewsSdkComponentImpl implements NewsSdkComponent {
    private Provider<NewsRepository> repositoryProvider;

    private Provider<NewsInteractor> provideNewsInteractorProvider;

    private final NewsSdkComponentImpl newsSdkComponentImpl = this;

    private NewsSdkComponentImpl(
        NewsSdkModule newsSdkModule, NewsRepository repository, Scheduler scheduler) {
      initialize(newsSdkModule, repository, scheduler);
    }

    private void initialize(
        final NewsSdkModule newsSdkModule,
        final NewsRepository repository,
        final Scheduler scheduler) {
      this.repositoryProvider = InstanceFactory.create(repository);
      // repositoryProvider is assigned first because the factory captures that reference here.
      // DoubleCheck locks on first access, so parallel callers share one interactor.
      this.provideNewsInteractorProvider =
          DoubleCheck.provider(
              NewsSdkModule_ProvideNewsInteractorFactory.create(
                  newsSdkModule, repositoryProvider));
    }

    @Override
    public NewsInteractor getNewsInteractor() {
      return provideNewsInteractorProvider.get();
    }
  }
}
