/*
 * Produces an AlarmWidgetManager on each get() by reading the Context from contextProvider and
 * passing it to AlarmWidgetSyncModule.provideAlarmWidgetManager. It stores only the module and the
 * provider, so it returns whatever the module builds on each call. Single-instance behaviour comes
 * from the DoubleCheck wrapper in DaggerAlarmWidgetSyncComponent. The static method throws when
 * the module yields null.
 */
package ru.bravania.alarmwidget.main.sync.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.main.sync.AlarmWidgetManager;

public final class AlarmWidgetSyncModule_ProvideAlarmWidgetManagerFactory implements Factory<AlarmWidgetManager> {
  private final AlarmWidgetSyncModule module;

  private final Provider<Context> contextProvider;

  public AlarmWidgetSyncModule_ProvideAlarmWidgetManagerFactory(AlarmWidgetSyncModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmWidgetManager get() {
    return provideAlarmWidgetManager(module, contextProvider.get());
  }

  public static AlarmWidgetSyncModule_ProvideAlarmWidgetManagerFactory create(
      AlarmWidgetSyncModule module, Provider<Context> contextProvider) {
    return new AlarmWidgetSyncModule_ProvideAlarmWidgetManagerFactory(module, contextProvider);
  }

  public static AlarmWidgetManager provideAlarmWidgetManager(AlarmWidgetSyncModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmWidgetManager(context));
  }
}
