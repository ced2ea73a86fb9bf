/*
 * Produces an AlarmWidgetRenderer on each get() by reading the current Context from
 * contextProvider and passing it to AlarmWidgetRenderModule.provideAlarmWidgetRenderer. Nothing is
 * cached here, so every call asks the module anew; the component wraps this factory in DoubleCheck
 * to keep one instance. The static provideAlarmWidgetRenderer throws an exception when the module
 * returns null.
 */
package ru.bravania.alarmwidget.main.render.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.main.render.AlarmWidgetRenderer;

public final class AlarmWidgetRenderModule_ProvideAlarmWidgetRendererFactory implements Factory<AlarmWidgetRenderer> {
  private final AlarmWidgetRenderModule module;

  private final Provider<Context> contextProvider;

  public AlarmWidgetRenderModule_ProvideAlarmWidgetRendererFactory(AlarmWidgetRenderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmWidgetRenderer get() {
    return provideAlarmWidgetRenderer(module, contextProvider.get());
  }

  public static AlarmWidgetRenderModule_ProvideAlarmWidgetRendererFactory create(
      AlarmWidgetRenderModule module, Provider<Context> contextProvider) {
    return new AlarmWidgetRenderModule_ProvideAlarmWidgetRendererFactory(module, contextProvider);
  }

  public static AlarmWidgetRenderer provideAlarmWidgetRenderer(AlarmWidgetRenderModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmWidgetRenderer(context));
  }
}
