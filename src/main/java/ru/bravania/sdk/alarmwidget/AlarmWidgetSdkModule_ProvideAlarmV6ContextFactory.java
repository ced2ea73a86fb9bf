/*
 * Supplies an AlarmV6Context by calling the module's no-argument provideAlarmV6Context. get serves
 * provider graphs, and the static create and provideAlarmV6Context let component code build the
 * factory or call the module directly.
 */
package ru.bravania.sdk.alarmwidget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.sdk.alarmwidget.domain.AlarmV6Context;

public final class AlarmWidgetSdkModule_ProvideAlarmV6ContextFactory implements Factory<AlarmV6Context> {
  private final AlarmWidgetSdkModule module;

  public AlarmWidgetSdkModule_ProvideAlarmV6ContextFactory(AlarmWidgetSdkModule module) {
    this.module = module;
  }

  @Override
  public AlarmV6Context get() {
    return provideAlarmV6Context(module);
  }

  public static AlarmWidgetSdkModule_ProvideAlarmV6ContextFactory create(AlarmWidgetSdkModule module) {
    return new AlarmWidgetSdkModule_ProvideAlarmV6ContextFactory(module);
  }

  public static AlarmV6Context provideAlarmV6Context(AlarmWidgetSdkModule instance) {
    // A null result from the module throws a NullPointerException here. Each call asks the module
    // again unless a caching provider wraps this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmV6Context());
  }
}
