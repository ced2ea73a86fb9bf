/*
 * Assembles the alarm widget component. The builder takes a repository and a scheduler, and build
 * refuses to proceed until both are set, then creates a fresh AlarmWidgetSdkModule. initialize
 * wires providers in dependency order. The repository becomes a constant provider, the V3 and V6
 * contexts become memoized module calls, and the interactor becomes a memoized call fed by those
 * three. getAlarmWidgetInteractor then yields one interactor per component.
 */
package ru.bravania.sdk.alarmwidget;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.alarmwidget.domain.AlarmV3Context;
import ru.bravania.sdk.alarmwidget.domain.AlarmV6Context;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetRepository;

public final class DaggerAlarmWidgetSdkComponent {
  private DaggerAlarmWidgetSdkComponent() {
  }

  public static AlarmWidgetSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AlarmWidgetSdkComponent.Builder {
    private AlarmWidgetRepository repository;

    private Scheduler scheduler;

    @Override
    public Builder repository(AlarmWidgetRepository repository) {
      // checkNotNull throws a NullPointerException at the setter, so a null value is reported
      // where it was passed.
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public AlarmWidgetSdkComponent build() {
      // A missing repository or scheduler makes build throw an IllegalStateException naming that
      // type. Each build creates its own module and component.
      Preconditions.checkBuilderRequirement(repository, AlarmWidgetRepository.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new AlarmWidgetSdkComponentImpl(new AlarmWidgetSdkModule(), repository, scheduler);
    }
  }

  private static final class AlarmWidgetSdkComponentImpl implements AlarmWidgetSdkComponent {
    private final AlarmWidgetSdkComponentImpl alarmWidgetSdkComponentImpl = this;

    private Provider<AlarmWidgetRepository> repositoryProvider;

    private Provider<AlarmV3Context> provideAlarmV3ContextProvider;

    private Provider<AlarmV6Context> provideAlarmV6ContextProvider;

    private Provider<AlarmWidgetInteractor> provideAlarmWidgetInteractorProvider;

    private AlarmWidgetSdkComponentImpl(AlarmWidgetSdkModule alarmWidgetSdkModuleParam,
        AlarmWidgetRepository repositoryParam, Scheduler schedulerParam) {

      initialize(alarmWidgetSdkModuleParam, repositoryParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AlarmWidgetSdkModule alarmWidgetSdkModuleParam,
        final AlarmWidgetRepository repositoryParam, final Scheduler schedulerParam) {
      this.repositoryProvider = InstanceFactory.create(repositoryParam);
      // Both context providers must be assigned before the interactor factory is created. create
      // captures these provider fields as they are at that moment, so reordering the assignments
      // would hand it nulls.
      this.provideAlarmV3ContextProvider = DoubleCheck.provider(AlarmWidgetSdkModule_ProvideAlarmV3ContextFactory.create(alarmWidgetSdkModuleParam));
      this.provideAlarmV6ContextProvider = DoubleCheck.provider(AlarmWidgetSdkModule_ProvideAlarmV6ContextFactory.create(alarmWidgetSdkModuleParam));
      // Memoizing means the first getAlarmWidgetInteractor call runs the module once, and later
      // calls on the same component return that cached object.
      this.provideAlarmWidgetInteractorProvider = DoubleCheck.provider(AlarmWidgetSdkModule_ProvideAlarmWidgetInteractorFactory.create(alarmWidgetSdkModuleParam, repositoryProvider, provideAlarmV3ContextProvider, provideAlarmV6ContextProvider));
    }

    @Override
    public AlarmWidgetInteractor getAlarmWidgetInteractor() {
      return provideAlarmWidgetInteractorProvider.get();
    }
  }
}
