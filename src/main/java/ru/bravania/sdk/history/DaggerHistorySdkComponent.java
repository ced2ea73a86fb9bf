/*
 * Dagger's implementation of HistorySdkComponent. The Builder takes the repository, build() fails
 * if it was never set, and the component makes its interactor through the module's factory.
 * DoubleCheck wraps that factory, so every getHistoryInteractor() call on one component returns
 * the interactor made by the first call.
 */
package ru.bravania.sdk.history;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.history.domain.HistoryInteractor;
import ru.bravania.sdk.history.domain.HistoryRepository;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerHistorySdkComponent {
  private DaggerHistorySdkComponent() {
  }

  public static HistorySdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements HistorySdkComponent.Builder {
    private HistoryRepository repository;

    @Override
    public Builder repository(HistoryRepository repository) {
      // Null is refused here with a NullPointerException, before build().
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public HistorySdkComponent build() {
      // Throws IllegalStateException naming HistoryRepository when repository() was never called.
      Preconditions.checkBuilderRequirement(repository, HistoryRepository.class);
      return new HistorySdkComponentImpl(new HistorySdkModule(), repository);
    }
  }

  private static final class HistorySdkComponentImpl implements HistorySdkComponent {
    private final HistorySdkComponentImpl historySdkComponentImpl = this;

    private Provider<HistoryRepository> repositoryProvider;

    private Provider<HistoryInteractor> provideHistoryInteractorProvider;

    private HistorySdkComponentImpl(HistorySdkModule historySdkModuleParam,
        HistoryRepository repositoryParam) {

      // All provider setup happens in initialize(), which runs once from the constructor.
      initialize(historySdkModuleParam, repositoryParam);
    }

    private void initialize(final HistorySdkModule historySdkModuleParam,
        final HistoryRepository repositoryParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      // The repository Provider is kept in a field and given to the factory; DoubleCheck delays
      // creation to the first get() and then returns that same interactor.
      this.provideHistoryInteractorProvider = DoubleCheck.provider(HistorySdkModule_ProvideHistoryInteractorFactory.create(historySdkModuleParam, repositoryProvider));
    }

    @Override
    public HistoryInteractor getHistoryInteractor() {
      return provideHistoryInteractorProvider.get();
    }
  }
}
