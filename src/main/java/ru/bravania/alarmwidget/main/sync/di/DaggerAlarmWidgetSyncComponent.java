/*
 * Builds the object graph for widget synchronisation from a caller-supplied SdkComponent and
 * Context. The builder validates both inputs, adds a new AlarmWidgetSyncModule and passes all
 * three to the constructor. Its initialize call wires two per-component singletons, each created
 * on first request: the sync provider, built from the SdkComponent, and the widget manager, built
 * from the Context. The alarm-widget, device and auth interactors are not held here; each getter
 * forwards to the SdkComponent on every call and rejects a null result.
 */
package ru.bravania.alarmwidget.main.sync.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.common.AlarmSyncProvider;
import ru.bravania.alarmwidget.main.sync.AlarmWidgetManager;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class DaggerAlarmWidgetSyncComponent implements AlarmWidgetSyncComponent {
  private final DaggerAlarmWidgetSyncComponent alarmWidgetSyncComponent = this;

  private Provider<SdkComponent> sdkComponentProvider;

  private Provider<AlarmSyncProvider> provideAlarmSyncProvider;

  private Provider<Context> contextProvider;

  private Provider<AlarmWidgetManager> provideAlarmWidgetManagerProvider;

  private final SdkComponent sdkComponent;

  private DaggerAlarmWidgetSyncComponent(AlarmWidgetSyncModule alarmWidgetSyncModuleParam,
      SdkComponent sdkComponentParam, Context contextParam) {
    this.sdkComponent = sdkComponentParam;
    initialize(alarmWidgetSyncModuleParam, sdkComponentParam, contextParam);
  }

  public static AlarmWidgetSyncComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AlarmWidgetSyncModule alarmWidgetSyncModuleParam,
      final SdkComponent sdkComponentParam, final Context contextParam) {
    // Each InstanceFactory must exist before the DoubleCheck provider that uses it, since the
    // factories capture the provider reference when created. Both singletons share the one module
    // instance passed in.
    this.sdkComponentProvider = InstanceFactory.create(sdkComponentParam);
    this.provideAlarmSyncProvider = DoubleCheck.provider(AlarmWidgetSyncModule_ProvideAlarmSyncProviderFactory.create(alarmWidgetSyncModuleParam, sdkComponentProvider));
    this.contextProvider = InstanceFactory.create(contextParam);
    this.provideAlarmWidgetManagerProvider = DoubleCheck.provider(AlarmWidgetSyncModule_ProvideAlarmWidgetManagerFactory.create(alarmWidgetSyncModuleParam, contextProvider));
  }

  @Override
  public AlarmSyncProvider getAlarmSyncProvider() {
    // DoubleCheck builds the provider on the first call, including concurrent first calls, and
    // returns that same object afterwards.
    return provideAlarmSyncProvider.get();
  }

  @Override
  public AlarmWidgetManager getAlarmWidgetManager() {
    return provideAlarmWidgetManagerProvider.get();
  }

  @Override
  public AlarmWidgetInteractor getAlarmWidgetInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAlarmWidgetInteractor());
  }

  @Override
  public DeviceInteractor getDeviceInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor());
  }

  @Override
  public AuthInteractor getAuthInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAuthInteractor());
  }

  private static final class Builder implements AlarmWidgetSyncComponent.Builder {
    private SdkComponent sdkComponent;

    private Context context;

    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AlarmWidgetSyncComponent build() {
      // Both values are mandatory: a missing one fails here with an exception naming its type,
      // while a null one was already refused by its setter.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerAlarmWidgetSyncComponent(new AlarmWidgetSyncModule(), sdkComponent, context);
    }
  }
}
