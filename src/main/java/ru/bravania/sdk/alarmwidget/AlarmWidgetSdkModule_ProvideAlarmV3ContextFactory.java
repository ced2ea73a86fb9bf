/*
 * Supplies an AlarmV3Context by calling the module's no-argument provideAlarmV3Context. get serves
 * provider graphs, and the static create and provideAlarmV3Context let component code build the
 * factory or call the module directly.
 */
package ru.bravania.sdk.alarmwidget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.sdk.alarmwidget.domain.AlarmV3Context;

public final class AlarmWidgetSdkModule_ProvideAlarmV3ContextFactory implements Factory<AlarmV3Context> {
  private final AlarmWidgetSdkModule module;

  public AlarmWidgetSdkModule_ProvideAlarmV3ContextFactory(AlarmWidgetSdkModule module) {
    this.module = module;
  }

  @Override
  public AlarmV3Context get() {
    return provideAlarmV3Context(module);
  }

  public static AlarmWidgetSdkModule_ProvideAlarmV3ContextFactory create(AlarmWidgetSdkModule module) {
    return new AlarmWidgetSdkModule_ProvideAlarmV3ContextFactory(module);
  }

  public static AlarmV3Context provideAlarmV3Context(AlarmWidgetSdkModule instance) {
    // A null result from the module throws a NullPointerException here. Each call asks the module
    // again unless a caching provider wraps this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmV3Context());
  }
}
