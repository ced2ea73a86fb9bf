/*
 * Adapts the module's command-storage provision method to Dagger's Factory interface, taking only
 * a context provider. get resolves the context and passes it with the module to the static helper.
 * The helper calls the module and fails on a null result. The component caches the result through
 * DoubleCheck.
 */
package ru.bravania.app.feature.emergencywidget;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.feature.emergencywidget.domain.CommandStorage;

public final class EmergencyWidgetModule_ProvideCommandStorage$emergencywidget_mazdaGoogleReleaseFactory implements Factory<CommandStorage> {
  private final EmergencyWidgetModule module;

  private final Provider<Context> contextProvider;

  public EmergencyWidgetModule_ProvideCommandStorage$emergencywidget_mazdaGoogleReleaseFactory(
      EmergencyWidgetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommandStorage get() {
    // The context is resolved on every call. Without an outer cache, each get would create a
    // separate storage.
    return provideCommandStorage$emergencywidget_mazdaGoogleRelease(module, contextProvider.get());
  }

  public static EmergencyWidgetModule_ProvideCommandStorage$emergencywidget_mazdaGoogleReleaseFactory create(
      EmergencyWidgetModule module, Provider<Context> contextProvider) {
    return new EmergencyWidgetModule_ProvideCommandStorage$emergencywidget_mazdaGoogleReleaseFactory(module, contextProvider);
  }

  public static CommandStorage provideCommandStorage$emergencywidget_mazdaGoogleRelease(
      EmergencyWidgetModule instance, Context context) {
    // A null result from the module throws a NullPointerException here instead of leaving a null
    // storage in the component.
    return Preconditions.checkNotNullFromProvides(instance.provideCommandStorage$emergencywidget_mazdaGoogleRelease(context));
  }
}
