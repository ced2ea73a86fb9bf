/*
 * Builds the widget SDK's object graph with Dagger. Callers give the builder five required inputs,
 * build() checks that each was supplied and creates a component, and the component hands out a
 * WidgetInteractor. The four repositories become fixed-instance providers that feed the interactor
 * factory. That factory is memoized, so every getWidgetInteractor call on one component returns
 * the same object, and nothing is constructed until the first call.
 */
package ru.bravania.sdk.widget;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.widget.domain.WidgetIdRepository;
import ru.bravania.sdk.widget.domain.WidgetInteractor;
import ru.bravania.sdk.widget.domain.WidgetRepository;
import ru.bravania.sdk.widget.domain.WidgetSettingsRepository;
import ru.bravania.sdk.widget.domain.WidgetUpdateRepository;

public final class DaggerWidgetSdkComponent {
  private DaggerWidgetSdkComponent() {
  }

  /**
   * Each call returns a fresh builder, so components from separate builders each keep their own
   * cached interactor.
   */
  public static WidgetSdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters store their value in mutable fields and reject null at once with a
   * NullPointerException. Each returns the builder for chaining, and calling a setter again
   * replaces the earlier value.
   */
  private static final class Builder implements WidgetSdkComponent.Builder {
    private WidgetRepository repository;

    private WidgetIdRepository widgetIdRepository;

    private WidgetSettingsRepository widgetSettingsRepository;

    private WidgetUpdateRepository widgetUpdateRepository;

    private Scheduler scheduler;

    @Override
    public Builder repository(WidgetRepository repository) {
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder widgetIdRepository(WidgetIdRepository widgetIdRepository) {
      this.widgetIdRepository = Preconditions.checkNotNull(widgetIdRepository);
      return this;
    }

    @Override
    public Builder widgetSettingsRepository(WidgetSettingsRepository widgetSettingsRepository) {
      this.widgetSettingsRepository = Preconditions.checkNotNull(widgetSettingsRepository);
      return this;
    }

    @Override
    public Builder widgetUpdateRepository(WidgetUpdateRepository widgetUpdateRepository) {
      this.widgetUpdateRepository = Preconditions.checkNotNull(widgetUpdateRepository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public WidgetSdkComponent build() {
      // If any setter was never called, build() throws IllegalStateException naming the first
      // missing type in this order. For example, omitting only the scheduler passes the four
      // repository checks and then fails on Scheduler.
      Preconditions.checkBuilderRequirement(repository, WidgetRepository.class);
      Preconditions.checkBuilderRequirement(widgetIdRepository, WidgetIdRepository.class);
      Preconditions.checkBuilderRequirement(widgetSettingsRepository, WidgetSettingsRepository.class);
      Preconditions.checkBuilderRequirement(widgetUpdateRepository, WidgetUpdateRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // A new WidgetSdkModule is created for each build, so no module instance is shared across
      // components.
      return new WidgetSdkComponentImpl(new WidgetSdkModule(), repository, widgetIdRepository, widgetSettingsRepository, widgetUpdateRepository, scheduler);
    }
  }

  private static final class WidgetSdkComponentImpl implements WidgetSdkComponent {
    private final WidgetSdkComponentImpl widgetSdkComponentImpl = this;

    private Provider<WidgetRepository> repositoryProvider;

    private Provider<WidgetIdRepository> widgetIdRepositoryProvider;

    private Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

    private Provider<WidgetUpdateRepository> widgetUpdateRepositoryProvider;

    private Provider<WidgetInteractor> provideWidgetInteractorProvider;

    private WidgetSdkComponentImpl(WidgetSdkModule widgetSdkModuleParam,
        WidgetRepository repositoryParam, WidgetIdRepository widgetIdRepositoryParam,
        WidgetSettingsRepository widgetSettingsRepositoryParam,
        WidgetUpdateRepository widgetUpdateRepositoryParam, Scheduler schedulerParam) {

      initialize(widgetSdkModuleParam, repositoryParam, widgetIdRepositoryParam, widgetSettingsRepositoryParam, widgetUpdateRepositoryParam, schedulerParam);

    }

    private void initialize(final WidgetSdkModule widgetSdkModuleParam,
        final WidgetRepository repositoryParam, final WidgetIdRepository widgetIdRepositoryParam,
        final WidgetSettingsRepository widgetSettingsRepositoryParam,
        final WidgetUpdateRepository widgetUpdateRepositoryParam, final Scheduler schedulerParam) {
      // An InstanceFactory provider returns the exact object the builder received on every get.
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      this.widgetIdRepositoryProvider = InstanceFactory.create(widgetIdRepositoryParam);
      this.widgetSettingsRepositoryProvider = InstanceFactory.create(widgetSettingsRepositoryParam);
      this.widgetUpdateRepositoryProvider = InstanceFactory.create(widgetUpdateRepositoryParam);
      // DoubleCheck wraps the factory so provideWidgetInteractor runs only on the first get. The
      // result is cached for all later callers, including concurrent ones. The repository provider
      // fields must be assigned before this line, because the factory stores their values when it
      // is created.
      this.provideWidgetInteractorProvider = DoubleCheck.provider(WidgetSdkModule_ProvideWidgetInteractorFactory.create(widgetSdkModuleParam, repositoryProvider, widgetIdRepositoryProvider, widgetSettingsRepositoryProvider, widgetUpdateRepositoryProvider));
    }

    @Override
    public WidgetInteractor getWidgetInteractor() {
      // The first call creates the interactor, and later calls return the cached instance.
      return provideWidgetInteractorProvider.get();
    }
  }
}
