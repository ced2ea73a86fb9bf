/*
 * Makes a NewsInteractor by giving the repository from its provider to
 * NewsSdkModule.provideNewsInteractor, and refuses a null result.
 */
package ru.bravania.sdk.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.news.domain.NewsInteractor;
import ru.bravania.sdk.news.domain.NewsRepository;

public final class NewsSdkModule_ProvideNewsInteractorFactory
    implements Factory<NewsInteractor> {
  private final NewsSdkModule module;

  private final Provider<NewsRepository> repositoryProvider;

  public NewsSdkModule_ProvideNewsInteractorFactory(
      NewsSdkModule module, Provider<NewsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsInteractor get() {
    // The repository is re-read and the module method re-invoked on each call. Nothing is cached
    // here; the component's DoubleCheck wrapper provides reuse.
    return provideNewsInteractor(module, repositoryProvider.get());
  }

  public static NewsSdkModule_ProvideNewsInteractorFactory create(
      NewsSdkModule module, Provider<NewsRepository> repositoryProvider) {
    return new NewsSdkModule_ProvideNewsInteractorFactory(module, repositoryProvider);
  }

  public static NewsInteractor provideNewsInteractor(
      NewsSdkModule instance, NewsRepository repository) {
    // If the module method returns null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsInteractor(repository));
  }
}
