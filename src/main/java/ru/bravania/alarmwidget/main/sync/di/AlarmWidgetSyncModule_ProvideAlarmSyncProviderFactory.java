/*
 * Produces an AlarmSyncProvider on each get() by taking the SdkComponent from sdkComponentProvider
 * and passing it to AlarmWidgetSyncModule.provideAlarmSyncProvider. The factory keeps no result,
 * so repeated calls ask the module each time; DaggerAlarmWidgetSyncComponent wraps it in
 * DoubleCheck for a single shared instance. A null from the module makes the static method throw
 * instead of returning.
 */
package ru.bravania.alarmwidget.main.sync.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.common.AlarmSyncProvider;
import ru.bravania.sdk.SdkComponent;

public final class AlarmWidgetSyncModule_ProvideAlarmSyncProviderFactory implements Factory<AlarmSyncProvider> {
  private final AlarmWidgetSyncModule module;

  private final Provider<SdkComponent> sdkComponentProvider;

  public AlarmWidgetSyncModule_ProvideAlarmSyncProviderFactory(AlarmWidgetSyncModule module,
      Provider<SdkComponent> sdkComponentProvider) {
    this.module = module;
    this.sdkComponentProvider = sdkComponentProvider;
  }

  @Override
  public AlarmSyncProvider get() {
    return provideAlarmSyncProvider(module, sdkComponentProvider.get());
  }

  public static AlarmWidgetSyncModule_ProvideAlarmSyncProviderFactory create(
      AlarmWidgetSyncModule module, Provider<SdkComponent> sdkComponentProvider) {
    return new AlarmWidgetSyncModule_ProvideAlarmSyncProviderFactory(module, sdkComponentProvider);
  }

  public static AlarmSyncProvider provideAlarmSyncProvider(AlarmWidgetSyncModule instance,
      SdkComponent sdkComponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmSyncProvider(sdkComponent));
  }
}
