/*
 * Dagger factory that asks HistorySdkModule for a history interactor, reading the repository from
 * its Provider on each get(). It keeps no instance; the component's DoubleCheck does the caching.
 * The static method does the same work for callers that already hold a repository.
 */
package ru.bravania.sdk.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.history.domain.HistoryInteractor;
import ru.bravania.sdk.history.domain.HistoryRepository;

public final class HistorySdkModule_ProvideHistoryInteractorFactory implements Factory<HistoryInteractor> {
  private final HistorySdkModule module;

  private final Provider<HistoryRepository> repositoryProvider;

  public HistorySdkModule_ProvideHistoryInteractorFactory(HistorySdkModule module,
      Provider<HistoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryInteractor get() {
    // The Provider is read per call, so the repository is fetched only when an interactor is asked
    // for.
    return provideHistoryInteractor(module, repositoryProvider.get());
  }

  public static HistorySdkModule_ProvideHistoryInteractorFactory create(HistorySdkModule module,
      Provider<HistoryRepository> repositoryProvider) {
    return new HistorySdkModule_ProvideHistoryInteractorFactory(module, repositoryProvider);
  }

  public static HistoryInteractor provideHistoryInteractor(HistorySdkModule instance,
      HistoryRepository repository) {
    // Throws NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryInteractor(repository));
  }
}
