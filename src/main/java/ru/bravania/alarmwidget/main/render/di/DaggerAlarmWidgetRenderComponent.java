/*
 * Builds the object graph for widget rendering from a caller-supplied SdkComponent and Context.
 * The builder checks both inputs, creates a fresh AlarmWidgetRenderModule and passes all three to
 * the constructor. The constructor keeps the SdkComponent and calls initialize to wire the
 * providers. The renderer is created on first request and then reused for the life of this
 * component, while the interactor is fetched from the SdkComponent on every call.
 */
package ru.bravania.alarmwidget.main.render.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.main.render.AlarmWidgetRenderer;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;

public final class DaggerAlarmWidgetRenderComponent implements AlarmWidgetRenderComponent {
  private final DaggerAlarmWidgetRenderComponent alarmWidgetRenderComponent = this;

  private Provider<Context> contextProvider;

  private Provider<AlarmWidgetRenderer> provideAlarmWidgetRendererProvider;

  private final SdkComponent sdkComponent;

  private DaggerAlarmWidgetRenderComponent(AlarmWidgetRenderModule alarmWidgetRenderModuleParam,
      SdkComponent sdkComponentParam, Context contextParam) {
    this.sdkComponent = sdkComponentParam;
    initialize(alarmWidgetRenderModuleParam, sdkComponentParam, contextParam);
  }

  public static AlarmWidgetRenderComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AlarmWidgetRenderModule alarmWidgetRenderModuleParam,
      final SdkComponent sdkComponentParam, final Context contextParam) {
    // contextProvider must be set before the next line, because the factory captures the provider
    // reference when it is created; reversing the two lines would hand it null.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.provideAlarmWidgetRendererProvider = DoubleCheck.provider(AlarmWidgetRenderModule_ProvideAlarmWidgetRendererFactory.create(alarmWidgetRenderModuleParam, contextProvider));
  }

  @Override
  public AlarmWidgetRenderer getAlarmWidgetRenderer() {
    return provideAlarmWidgetRendererProvider.get();
  }

  @Override
  public AlarmWidgetInteractor getAlarmWidgetInteractor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAlarmWidgetInteractor());
  }

  private static final class Builder implements AlarmWidgetRenderComponent.Builder {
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
    public AlarmWidgetRenderComponent build() {
      // The setters already reject null, so these checks only catch an input that was never set,
      // failing with an exception that names the missing type.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      return new DaggerAlarmWidgetRenderComponent(new AlarmWidgetRenderModule(), sdkComponent, context);
    }
  }
}
