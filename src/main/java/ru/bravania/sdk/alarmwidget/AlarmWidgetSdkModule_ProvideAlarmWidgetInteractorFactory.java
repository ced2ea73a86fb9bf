/*
 * Builds an AlarmWidgetInteractor from three injected inputs: a repository and the V3 and V6 alarm
 * contexts. It resolves each provider and passes the values to the module's
 * provideAlarmWidgetInteractor. get serves the provider graph, while the static create and
 * provideAlarmWidgetInteractor let component code build the factory or call the module directly.
 * Both get and provideAlarmWidgetInteractor apply the same null check to the module's result.
 */
package ru.bravania.sdk.alarmwidget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.alarmwidget.domain.AlarmV3Context;
import ru.bravania.sdk.alarmwidget.domain.AlarmV6Context;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetRepository;

public final class AlarmWidgetSdkModule_ProvideAlarmWidgetInteractorFactory implements Factory<AlarmWidgetInteractor> {
  private final AlarmWidgetSdkModule module;

  private final Provider<AlarmWidgetRepository> repositoryProvider;

  private final Provider<AlarmV3Context> contextV3Provider;

  private final Provider<AlarmV6Context> contextV6Provider;

  public AlarmWidgetSdkModule_ProvideAlarmWidgetInteractorFactory(AlarmWidgetSdkModule module,
      Provider<AlarmWidgetRepository> repositoryProvider,
      Provider<AlarmV3Context> contextV3Provider, Provider<AlarmV6Context> contextV6Provider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.contextV3Provider = contextV3Provider;
    this.contextV6Provider = contextV6Provider;
  }

  @Override
  public AlarmWidgetInteractor get() {
    // Providers are resolved in argument order on every call. Whether the contexts are shared
    // instances depends on how the passed providers cache, and DaggerAlarmWidgetSdkComponent
    // passes memoized ones.
    return provideAlarmWidgetInteractor(module, repositoryProvider.get(), contextV3Provider.get(), contextV6Provider.get());
  }

  public static AlarmWidgetSdkModule_ProvideAlarmWidgetInteractorFactory create(AlarmWidgetSdkModule module,
      Provider<AlarmWidgetRepository> repositoryProvider,
      Provider<AlarmV3Context> contextV3Provider, Provider<AlarmV6Context> contextV6Provider) {
    return new AlarmWidgetSdkModule_ProvideAlarmWidgetInteractorFactory(module, repositoryProvider, contextV3Provider, contextV6Provider);
  }

  public static AlarmWidgetInteractor provideAlarmWidgetInteractor(AlarmWidgetSdkModule instance,
      AlarmWidgetRepository repository, AlarmV3Context contextV3, AlarmV6Context contextV6) {
    // A null from the module raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmWidgetInteractor(repository, contextV3, contextV6));
  }
}
